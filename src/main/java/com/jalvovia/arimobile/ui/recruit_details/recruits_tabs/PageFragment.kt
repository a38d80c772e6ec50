/*
 * Shows a single TextView that reads "Page N", where N is the number newInstance stored in the
 * arguments.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Plain page for a tab position beyond the four known tabs; it shows its page number.
 */
class PageFragment : Fragment() {

    companion object {
        const val PAGE = "PAGE"

        fun newInstance(page: Int): PageFragment {
            val fragment = PageFragment()
            // Keeping the page in the arguments bundle rather than in a field lets it survive the
            // system recreating the fragment.
            fragment.arguments = Bundle().apply { putInt(PAGE, page) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TextView(requireContext()).apply {
            // requireArguments throws when no bundle was set, so create the fragment through
            // newInstance.
            text = "Page ${requireArguments().getInt(PAGE)}"
        }
    }
}

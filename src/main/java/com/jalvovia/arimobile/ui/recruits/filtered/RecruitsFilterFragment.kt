/*
 * Shows an editable list of recruit filter fields built from the navigation arguments (filter,
 * tags, positions), with the filter and lists held by RecruitsFilterAdapter. The adapter's
 * callback sends taps either to the tags or positions screen through navController or to a date
 * picker that writes a date bound into the adapter's filter. Apply hands that filter to
 * RecruitsFragment.instance.presenter and goes back, while Clear swaps in a fresh filter that
 * keeps only the original status. The companion instance is set in init, so it points at the most
 * recently constructed fragment.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import com.jalvovia.arimobile.ui.recruits.RecruitsFragment
import com.jalvovia.arimobile.utils.TimeUtil
import java.util.Calendar

class RecruitsFilterFragment : Fragment() {

    /**
     * Taken from MainActivity in onActivityCreated and used for every navigation here, including
     * up and back.
     */
    lateinit var navController: NavController

    /**
     * Kept so a second date tap while the dialog is still showing is ignored; it is reset to null
     * once a date is picked.
     */
    private var datePickerDialog: DatePickerDialog? = null

    lateinit var adapterFilter: RecruitsFilterAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_filtered_view, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Redraws the rows on every return to this screen; this relies on onActivityCreated having
        // already initialized the lateinit adapterFilter.
        adapterFilter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.hide()
        navController = (activity as MainActivity).navController()

        val recruitArgument = arguments?.let { RecruitsFilterFragmentArgs.fromBundle(it) }

        // The double-bang throws if the fragment was opened without arguments; status is captured
        // here so Clear can keep it.
        val status = recruitArgument!!.recruitsFilter.status
        val tags = recruitArgument.tags
        val tagsList: ArrayList<TagsItem> = tags.toCollection(ArrayList())
        val positions = recruitArgument.positions
        val positionsList: ArrayList<PositionsItem> = positions.toCollection(ArrayList())

        requireView().findViewById<ImageButton>(R.id.clear_filter_btn).setOnClickListener {
            // Clear keeps only the status from the incoming filter, drops every other criterion
            // and rebuilds the rows.
            adapterFilter.recruitsFilter = RecruitsFilter(status = status)
            adapterFilter.setData(FilteredFieldEnum.getFields(requireContext()))
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            navController.navigateUp()
        }
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navController.navigateUp()
        }

        requireView().findViewById<Button>(R.id.apply_button).setOnClickListener {
            // The presenter receives the same filter object the adapter edits, and the flag marks
            // the recruit list for a reload before this screen is closed.
            RecruitsFragment.instance.presenter.recruitsFilter = adapterFilter.recruitsFilter
            RecruitsFragment.instance.presenter.shouldUpdateRecruits = true
            requireActivity().onBackPressed()
        }

        // Coming back from a picker keeps the filter being edited, which Clear may have replaced.
        adapterFilter = RecruitsFilterAdapter(
            requireContext(),
            if (this::adapterFilter.isInitialized) adapterFilter.recruitsFilter else recruitArgument.recruitsFilter,
            positionsList,
            tagsList
        ) {

            // Tags and position cells open their own screens; any other cell only requests focus
            // on the background layout.
            if (it is FilteredAction.CellTappedAction) {

                when (it.fieldType) {

                    FieldType.tags -> {
                        showFilterTags()
                    }

                    FieldType.position -> {
                        showFilterPosition()
                    }
                    else -> {
                        requireView().findViewById<ConstraintLayout>(R.id.background_layout)
                            .requestFocus()
                    }
                }
            } else if (it is FilteredAction.DateTappedAction) {
                showDatePicker { year, month, dayOfMonth ->
                    val calendar = Calendar.getInstance()

                    if (it.isDateFrom) {
                        // A start date is stored at 00:00:00 and an end date at 23:59:59, so a
                        // range from one day to the same day still covers that whole day.
                        calendar.set(year, month, dayOfMonth, 0, 0, 0)
                        adapterFilter.recruitsFilter.lastContactMin = calendar.run {
                            TimeUtil.getISO(this)
                        }

                    } else {
                        calendar.set(year, month, dayOfMonth, 23, 59, 59)
                        adapterFilter.recruitsFilter.lastContactMax = calendar.run {
                            TimeUtil.getISO(this)
                        }
                    }
                    // The date bound is written into the filter directly, so the rows are redrawn
                    // to show it.
                    adapterFilter.notifyDataSetChanged()
                }
            }
        }
        // Rows come from FilteredFieldEnum.getFields, and the adapter and layout manager are
        // attached only after the data is set.
        adapterFilter.setData(FilteredFieldEnum.getFields(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.filter_list_view).adapter = adapterFilter
        requireView().findViewById<RecyclerView>(R.id.filter_list_view).layoutManager =
            LinearLayoutManager(activity)

        // Divider under each row, inset 10 dp on both sides.
        val itemFiltered = TwoSidePaddingItemDecoration(10, 10)
        requireView().findViewById<RecyclerView>(R.id.filter_list_view).addItemDecoration(itemFiltered)
    }

    private fun showFilterPosition() {
        val filter = adapterFilter.recruitsFilter

        // The adapter's positions list is copied into an array to match the navigation argument
        // type; the tags screen is built the same way below.
        val positions = adapterFilter.positions.toTypedArray()

        navController.navigate(
            RecruitsFilterFragmentDirections.actionRecruitsFilterFragmentToRecruitsFilterPositionsFragment(
                filter,
                positions
            )
        )
    }

    private fun showFilterTags() {
        val filter = adapterFilter.recruitsFilter
        val tags = adapterFilter.tags.toTypedArray()
        navController.navigate(
            RecruitsFilterFragmentDirections.actionRecruitsFilterFragmentToRecruitsFilterTagsFragment(
                filter,
                tags
            )
        )
    }

    private fun showDatePicker(callback: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {

        val currentDate = Calendar.getInstance()

        // A dialog that is already open is left as it is, and the new callback is dropped.
        if (datePickerDialog?.isShowing == true) {
            return
        }

        // The picker opens on today's date, and its month is zero-based like Calendar's, so it
        // passes straight into Calendar.set.
        datePickerDialog = DatePickerDialog(
            context!!,
            { _, year, month, dayOfMonth ->
                datePickerDialog = null
                callback(year, month, dayOfMonth)
            },
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH),
            currentDate.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog?.show()

    }

    companion object {
        /**
         * Assigned from init, so it is set as soon as any instance is constructed, before the view
         * exists.
         */
        lateinit var instance: RecruitsFilterFragment
    }

    init {
        instance = this
    }
}

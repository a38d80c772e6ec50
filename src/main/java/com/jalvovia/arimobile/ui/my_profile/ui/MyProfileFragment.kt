/*
 * Shows a user profile screen as a Moxy view. Moxy creates the presenter through providePresenter
 * from two Koin-injected dependencies. The field list and logout button are wired once the view
 * exists. The presenter then pushes loading state, avatar and user details through the
 * MyProfileView callbacks, and each callback writes straight into the inflated layout.
 */
package com.jalvovia.arimobile.ui.my_profile.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.domain.entity.user.UserDetails
import com.jalvovia.arimobile.domain.usecases.GetUserInfoUseCase
import com.jalvovia.arimobile.ui.my_profile.adapter.MyProfileFieldsAdapter
import com.jalvovia.arimobile.ui.my_profile.adapter.ProfileFieldsGenerator
import com.jalvovia.arimobile.ui.my_profile.presenter.MyProfilePresenter
import com.jalvovia.arimobile.ui.my_profile.view.MyProfileView
import com.jalvovia.arimobile.ui.recruits.filtered.TwoSidePaddingItemDecoration
import com.jalvovia.arimobile.utils.CachedImagesRepository

import kotlinx.android.synthetic.main.my_profile_fragment.view.*

import org.koin.android.ext.android.inject

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MyProfileFragment : MvpAppCompatFragment(R.layout.my_profile_fragment), MyProfileView {

    private val TAG = "MyProfileFragment"

    @InjectPresenter
    lateinit var presenter: MyProfilePresenter

    /**
     * Called by the generated binder; the injected use case and repository are lazy delegates, so
     * they are first resolved here.
     */
    @ProvidePresenter
    fun providePresenter(): MyProfilePresenter =
        MyProfilePresenter(getUserInfoUseCase, cachedImagesRepository)

    /**
     * One adapter per fragment: setupFieldList attaches it to the list, and setUserDetails
     * replaces its rows.
     */
    private var adapter: MyProfileFieldsAdapter = MyProfileFieldsAdapter()

    private val getUserInfoUseCase: GetUserInfoUseCase by inject()
    private val cachedImagesRepository: CachedImagesRepository by inject()

    /**
     * Setup needs the inflated layout through requireView, which is already available at this
     * point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        setupFieldList()
        setupLogoutButton()
    }

    private fun setupFieldList() {
        requireView().rv.adapter = adapter
        // context!! throws if the fragment is not attached.
        val color = ContextCompat.getColor(context!!, R.color.color_contacts)
        val itemDecoration = TwoSidePaddingItemDecoration(
            16,
            16,
            color
        )
        // Each call adds one more decoration, so running this twice on the same list would stack
        // them.
        requireView().rv.addItemDecoration(itemDecoration)
    }

    private fun setupLogoutButton() {
        // Logout is handed to the host; the cast throws if the host is not MainActivity.
        requireView().logoutImb.setOnClickListener {
            (activity!! as MainActivity).logout()
        }
    }

    /**
     * Exactly one of the initials text and the avatar image is visible, and a null bitmap falls
     * back to the initials.
     */
    override fun setAvatar(avatar: Bitmap?) {
        if (avatar != null) {
            requireView().initialsTv.visibility = View.GONE
            requireView().user_avatar.visibility = View.VISIBLE
            requireView().user_avatar.setImageBitmap(avatar)
        } else {
            requireView().initialsTv.visibility = View.VISIBLE
            requireView().user_avatar.visibility = View.GONE
        }
    }

    override fun setLoading(loading: Boolean) {
        requireView().loading_view.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setUserDetails(userDetails: UserDetails) {
        // The header views are filled directly, while the list rows below are generated from the
        // same details.
        requireView().initialsTv.text = userDetails.initials()
        requireView().roleTv.text = userDetails.role()
        requireView().userNameTv.text = userDetails.fullName()

        // Assigning data replaces the whole row list rather than merging with it.
        adapter.data = ProfileFieldsGenerator
                .generateProfileFields(context!!, userDetails)
    }

}

/*
 * Moxy view for the team screen: each TeamInfoView setter writes one value into a widget of the
 * team_info_fragment layout, and the presenter is built by providePresenter from two Koin-injected
 * dependencies.
 */
package com.jalvovia.arimobile.ui.team_info.ui

import android.graphics.Bitmap
import android.view.View

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.domain.usecases.GetTeamUseCase
import com.jalvovia.arimobile.ui.team_info.presenter.TeamInfoPresenter
import com.jalvovia.arimobile.ui.team_info.view.TeamInfoView
import com.jalvovia.arimobile.utils.CachedImagesRepository

import kotlinx.android.synthetic.main.team_info_fragment.view.*

import org.koin.android.ext.android.inject

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TeamInfoFragment : MvpAppCompatFragment(R.layout.team_info_fragment), TeamInfoView {

    /**
     * Filled by TeamInfoFragment$$PresentersBinder, which casts the presenter Moxy hands it to
     * this type.
     */
    @InjectPresenter
    lateinit var presenter: TeamInfoPresenter

    /**
     * Called through the binder when Moxy needs a presenter; the lazily injected fields below are
     * resolved here on first access.
     */
    @ProvidePresenter
    fun providePresenter(): TeamInfoPresenter =
        TeamInfoPresenter(getTeamUseCase, cachedImagesRepository)

    private val getTeamUseCase: GetTeamUseCase by inject()
    private val cachedImagesRepository: CachedImagesRepository by inject()

    /**
     * requireView() throws when the view is gone, so these setters hold only while the fragment's
     * view exists.
     */
    override fun setTitle(title: String?) {
        requireView().teamTitleTv.text = title
    }

    override fun setSportTitle(sportTitle: String?) {
        requireView().sportTitleTv.text = sportTitle
    }

    override fun setMnemonic(mnemonic: String?) {
        requireView().mnemonicTv.text = mnemonic
    }

    override fun setEmail(email: String?) {
        requireView().emailTv.text = email
    }

    override fun setLoading(loading: Boolean) {
        requireView().loading_view.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * A null avatar hides the image.
     */
    override fun setAvatar(avatar: Bitmap?) {
        if (avatar != null) {
            requireView().team_avatar.visibility = View.VISIBLE
            requireView().team_avatar.setImageBitmap(avatar)
        } else {
            requireView().team_avatar.visibility = View.GONE
        }
    }

}

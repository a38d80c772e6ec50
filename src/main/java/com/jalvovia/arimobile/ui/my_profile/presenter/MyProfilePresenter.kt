/*
 * When the first view attaches, loads the user profile once and sends loading state, profile
 * details and avatar through Moxy's view state.
 */
package com.jalvovia.arimobile.ui.my_profile.presenter

import com.jalvovia.arimobile.domain.entity.user.UserDetails
import com.jalvovia.arimobile.domain.usecases.GetUserInfoUseCase
import com.jalvovia.arimobile.ui.my_profile.view.MyProfileView
import com.jalvovia.arimobile.utils.CachedImagesRepository
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class MyProfilePresenter(
    val getUserInfoUseCase: GetUserInfoUseCase,
    val cachedImagesRepository: CachedImagesRepository
): MvpPresenter<MyProfileView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setLoading(true)

        // The second lambda handles failure by only hiding the loader, so no details are set.
        getUserInfoUseCase.getUserProfile({ userProfile ->
            viewState.setLoading(false)
            viewState.setUserDetails(UserDetails(userProfile, getUserInfoUseCase.userInfoService.getCachedUserInfo()))

            // Requests the avatar only when an id is present; a failed image load sets it to null.
            if (!userProfile.avatarId.isNullOrEmpty()) {
                cachedImagesRepository.loadImage(userProfile.avatarId,
                    { viewState.setAvatar(it) },
                    { viewState.setAvatar(null) }
                )
            }

        }, { viewState.setLoading(false) })
    }
}

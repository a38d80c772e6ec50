/*
 * Shows the loading view, asks GetTeamUseCase for the team once the first view attaches, and
 * passes the team's fields to the view state; either outcome of the call turns loading off.
 */
package com.jalvovia.arimobile.ui.team_info.presenter

import com.jalvovia.arimobile.domain.usecases.GetTeamUseCase
import com.jalvovia.arimobile.ui.team_info.view.TeamInfoView
import com.jalvovia.arimobile.utils.CachedImagesRepository
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class TeamInfoPresenter(
    val getTeamUseCase: GetTeamUseCase,
    val cachedImagesRepository: CachedImagesRepository
): MvpPresenter<TeamInfoView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setLoading(true)

        getTeamUseCase.getTeam({ team ->
            viewState.setLoading(false)
            viewState.setTitle(team.title)
            viewState.setSportTitle(team.sportTitle)
            viewState.setMnemonic(team.mnemonic)

            // With no avatar id no image is requested; a failed image load passes null, which
            // hides the avatar.
            if (!team.avatarId.isNullOrEmpty()) {
                cachedImagesRepository.loadImage(team.avatarId,
                    { viewState.setAvatar(it) },
                    { viewState.setAvatar(null) }
                )
            }

        }, { viewState.setLoading(false) })
    }
}

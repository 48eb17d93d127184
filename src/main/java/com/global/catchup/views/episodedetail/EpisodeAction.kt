/*
 * Actions the episode-detail MVI core works on; a few of them carry a boolean flag, and each flag
 * defaults to false.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi3.MviAction

sealed class EpisodeAction : MviAction {
    /**
     * With the default, GetDataAction() means a load that did not come from a refresh.
     */
    data class GetDataAction(val fromRefresh: Boolean = false) : EpisodeAction()
    data class AutodownloadsDialogDismissedAction(val enable: Boolean = false): EpisodeAction()
    data class DeleteAction(val cancelled: Boolean = false): EpisodeAction()
    object PlayAction: EpisodeAction()
    object SubscribeAction: EpisodeAction()
    object UnsubscribeAction: EpisodeAction()
    object DownloadAction: EpisodeAction()
    object SignInDisplayedAction: EpisodeAction()
}

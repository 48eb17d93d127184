/*
 * Events the episode-detail view can emit, each a stateless singleton with no payload.
 * InitialIntent is the intent that EpisodePresenter in this package passes as its initial intent
 * to the base presenter.
 */
package com.global.catchup.views.episodedetail

import com.global.guacamole.mvi3.MviIntent

sealed class EpisodeIntent: MviIntent {
    object InitialIntent: EpisodeIntent()
    object PullToRefreshIntent: EpisodeIntent()
    object RetryClicked: EpisodeIntent()
    object SubscribeClicked: EpisodeIntent()
    object UnsubscribeClicked: EpisodeIntent()
    object PlayClicked: EpisodeIntent()
    object DownloadClicked: EpisodeIntent()
    object DeleteClicked : EpisodeIntent()
    object SignInDisplayed : EpisodeIntent()
    object AutodownloadsDialogAccepted: EpisodeIntent()
    object CancelClicked: EpisodeIntent()
    object AutodownloadsDialogCanceled: EpisodeIntent()
}

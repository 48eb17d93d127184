/*
 * Holds an immutable MVI state built from an optional episode and flags for playback,
 * subscription, downloads, sign-in gates, dialogs, loading, refreshing and errors. Every field has
 * a default, so a changed state is made with copy() on an existing one.
 */
package com.global.catchup.views.episodedetail

import com.global.core.download.DownloadingStatus
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import com.global.guacamole.mvi3.MviState
import com.global.guacamole.types.NetworkException

data class EpisodeState(
    val episode: CatchUpEpisodeDTO? = null,
    val isEpisodeAvailable: Boolean = false,
    val isPlaying: Boolean = false,
    val isWaitingForUnmeteredNetwork: Boolean = false,
    val subscribeState: CatchUpEpisodeDTO.SubscriptionState = CatchUpEpisodeDTO.SubscriptionState.UNSUBSCRIBED,
    val expiryDate: String? = null,
    val fileSize: String? = null,
    val downloadStatus: DownloadingStatus? = null,
    val downloadCanBeDeleted: Boolean = true,
    val downloadError: Boolean = false,
    val showSignInGateDownload: Boolean = false,
    val showSignInGateSubscribe: Boolean = false,
    val showSignInGateUnsubscribe: Boolean = false,
    val showAutodownloadsDialog: Boolean = false,
    val error: NetworkException.Kind? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false
) : MviState {

    companion object {
        /**
         * A no-argument instance: no episode, unsubscribed, download deletable, and every other
         * flag false or null.
         */
        val EMPTY_STATE = EpisodeState()
    }
}

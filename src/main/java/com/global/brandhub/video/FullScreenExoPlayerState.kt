/*
 * Immutable snapshot of the full-screen video screen, from which each reducer derives the next
 * state through copy.
 */
package com.global.brandhub.video

import com.global.brandhub.state.LiveVideoStatus
import com.global.guacamole.mvi.MviState

data class FullScreenExoPlayerState(
    val isLoading: Boolean,
    val videoStatus: LiveVideoStatus?,
    val isVideoPlayerReady: Boolean,
    val isVideoPlaying: Boolean,
    val isViewToBeClosed: Boolean,
    val errorMessage: String?,
) : MviState {
    companion object {
        /**
         * Starting state: loading, with no status, the player not ready, nothing playing, not
         * closing and no error.
         */
        fun loadingState() = FullScreenExoPlayerState(
            isLoading = true,
            videoStatus = null,
            isVideoPlayerReady = false,
            isVideoPlaying = false,
            isViewToBeClosed = false,
            errorMessage = null
        )
    }
}

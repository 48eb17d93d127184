/*
 * Marks the view to be closed and clears loading, readiness, playback and any error, but keeps the
 * video status.
 */
package com.global.brandhub.video

internal object ClosingViewReducer : (FullScreenExoPlayerState) -> FullScreenExoPlayerState {
    override fun invoke(previousState: FullScreenExoPlayerState) = previousState.copy(
        isLoading = false,
        isVideoPlayerReady = false,
        isVideoPlaying = false,
        isViewToBeClosed = true,
        errorMessage = null,
    )
}

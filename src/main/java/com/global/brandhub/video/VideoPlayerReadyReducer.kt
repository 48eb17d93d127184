/*
 * Marks the player ready and ends loading, leaving the playback, closing and error fields as they
 * were.
 */
package com.global.brandhub.video

internal object VideoPlayerReadyReducer : (FullScreenExoPlayerState) -> FullScreenExoPlayerState {
    override fun invoke(previousState: FullScreenExoPlayerState) = previousState.copy(
        isLoading = false,
        isVideoPlayerReady = true,
    )

}

/*
 * Turns a failure into state: loading stops, readiness is dropped and the throwable's message is
 * stored.
 */
package com.global.brandhub.video

internal class ErrorVideoReducer(
    private val error: Throwable
) : (FullScreenExoPlayerState) -> FullScreenExoPlayerState {
    /**
     * orEmpty gives a throwable with no message a non-null errorMessage.
     */
    override fun invoke(previousState: FullScreenExoPlayerState) = previousState.copy(
        isLoading = false,
        isVideoPlayerReady = false,
        errorMessage = error.message.orEmpty(),
    )

}

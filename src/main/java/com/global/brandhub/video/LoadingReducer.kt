/*
 * Sets the loading flag and leaves every other field of the state unchanged.
 */
package com.global.brandhub.video

internal object LoadingReducer : (FullScreenExoPlayerState) -> FullScreenExoPlayerState {
    override fun invoke(previousState: FullScreenExoPlayerState) = previousState.copy(
        isLoading = true
    )
}

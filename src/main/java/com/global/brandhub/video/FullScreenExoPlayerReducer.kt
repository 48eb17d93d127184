package com.global.brandhub.video

/**
 * The reducers FullScreenExoPlayerPresenter emits; each copies the previous state and changes only
 * the fields its reducer names.
 */
internal object FullScreenExoPlayerReducer {

    fun loadingReducer(): (FullScreenExoPlayerState) -> FullScreenExoPlayerState = LoadingReducer

    fun videoPlayerReadyReducer(): (FullScreenExoPlayerState) -> FullScreenExoPlayerState = VideoPlayerReadyReducer

    fun errorVideoReducer(error: Throwable): (FullScreenExoPlayerState) -> FullScreenExoPlayerState =
        ErrorVideoReducer(error)

    fun closingViewReducer(): (FullScreenExoPlayerState) -> FullScreenExoPlayerState = ClosingViewReducer

    /**
     * Leaves the state as it is, for processors that only cause a side effect.
     */
    fun emptyReducer(): (FullScreenExoPlayerState) -> FullScreenExoPlayerState = { it }
}

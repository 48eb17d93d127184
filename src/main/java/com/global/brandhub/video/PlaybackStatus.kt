package com.global.brandhub.video

/**
 * Where the full-screen video's playback has got to, as FullScreenExoPlayerPresenter tracks it from
 * the stream statuses: a stop only counts once playback has started.
 */
enum class PlaybackStatus {
    NOT_YET_STARTED,
    PLAYING,
    STOPPED
}

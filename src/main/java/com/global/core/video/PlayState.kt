package com.global.core.video

/**
 * Where an ExoPlayerManager's playback stands.
 */
enum class PlayState {
    Idle,
    Buffering,
    Playing,
    Ended
}

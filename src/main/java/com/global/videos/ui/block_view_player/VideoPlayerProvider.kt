package com.global.videos.ui.block_view_player

import androidx.compose.runtime.Composable

/**
 * Gives the player of a block's inline video; the app's one plays with ExoPlayer, previews and
 * tests use a fake.
 */
interface VideoPlayerProvider {
    @Composable
    fun rememberVideoPlayerForURL(url: String): BlockVideoPlayer
}

/*
 * Supplies a remembered FakeBlockVideoPlayer and builds its test tags.
 */
package com.global.videos.ui.block_view_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class FakeVideoPlayerProvider : VideoPlayerProvider {

    @Composable
    override fun rememberVideoPlayerForURL(url: String): BlockVideoPlayer {
        // remember has no keys, so url is ignored and a changed url keeps the same player.
        return remember { FakeBlockVideoPlayer() }
    }

    companion object {
        fun bufferingTestTag(testTagPrefix: String): String = "${testTagPrefix}_BUFFER"
        fun playerTestTag(testTagPrefix: String): String = "${testTagPrefix}_PLAYER"
    }
}

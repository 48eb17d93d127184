package com.global.videos.ui.block_view_player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

interface BlockVideoPlayer {
    /**
     * Composable, so callable only from another composable function.
     */
    @Composable
    fun VideoView(context: Context, url: String)
    fun play()
    fun stop()
    fun reset()
    @Composable
    fun rememberPlaybackState(): MutableState<Int>
}

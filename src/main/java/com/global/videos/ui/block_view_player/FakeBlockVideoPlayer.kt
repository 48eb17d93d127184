package com.global.videos.ui.block_view_player

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

class FakeBlockVideoPlayer : BlockVideoPlayer {
    private val isPlayingState = mutableStateOf(false)
    // Playback states: 1 = idle, 2 = buffering, 3 = ready, 4 = ended
    private val playbackState = mutableStateOf(1)
    /**
     * Each command forces state 3 first, so the text reads PLAYING or STOPPED afterwards. Idle
     * shows only before the first call, and nothing here ever sets 4.
     */
    override fun play() {
        setReady()
        isPlayingState.value = true
    }

    override fun stop() {
        setReady()
        isPlayingState.value = false
    }

    override fun reset() {
        setReady()
        isPlayingState.value = false
    }

    fun setBuffering() {
        playbackState.value = 2
    }

    fun setReady() {
        playbackState.value = 3
    }

    @Composable
    override fun VideoView(context: Context, testTagPrefix: String) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(Color.LightGray),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading both states here makes VideoView recompose whenever either one changes.
            Text(
                text = when (playbackState.value) {
                    1 -> "Video Player: IDLE"
                    2 -> "Video Player: BUFFERING"
                    3 -> if (isPlayingState.value) "Video Player: PLAYING" else "Video Player: STOPPED"
                    4 -> "Video Player: ENDED"
                    else -> "Video Player: UNKNOWN"
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag(FakeVideoPlayerProvider.playerTestTag(testTagPrefix))
            )
        }

    }

    /**
     * Returns the same state object on every call, so a caller's writes change the text VideoView
     * shows.
     */
    @Composable
    override fun rememberPlaybackState(): MutableState<Int> {
        return playbackState
    }
}

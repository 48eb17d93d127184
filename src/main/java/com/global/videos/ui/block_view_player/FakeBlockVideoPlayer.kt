/*
 * Implements BlockVideoPlayer with no media: the command methods write two Compose states, a
 * playing flag and an ExoPlayer state code, and VideoView reads them to render a grey 16:9 box
 * labelled with the current state. Because the label reads these states during composition, each
 * command recomposes it, and rememberPlaybackState hands out the same state object.
 */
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
import com.google.android.exoplayer2.Player

class FakeBlockVideoPlayer : BlockVideoPlayer {
    /**
     * Consulted only when playbackState is STATE_READY; under BUFFERING the label ignores it.
     */
    private val isPlayingState = mutableStateOf(false)
    private val playbackState = mutableStateOf(Player.STATE_IDLE)
    /**
     * Each command forces STATE_READY first, so the text reads PLAYING or STOPPED afterwards. Idle
     * shows only before the first call, and nothing here ever sets STATE_ENDED.
     */
    override fun play() {
        setReady()
        isPlayingState.value = true
    }

    override fun stop() {
        setReady()
        isPlayingState.value = false
    }

    /**
     * Same effect as stop().
     */
    override fun reset() {
        setReady()
        isPlayingState.value = false
    }

    /**
     * Leaves isPlayingState untouched, so the sequence play(), setBuffering(), setReady() shows
     * BUFFERING and then PLAYING again.
     */
    fun setBuffering() {
        playbackState.value = Player.STATE_BUFFERING
    }

    fun setReady() {
        playbackState.value = Player.STATE_READY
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
            Text(
                text = when (playbackState.value) {
                    Player.STATE_IDLE -> "Video Player: IDLE"
                    Player.STATE_BUFFERING -> "Video Player: BUFFERING"
                    // Example: after stop(), the state is READY and the flag false, giving
                    // STOPPED.
                    Player.STATE_READY -> if (isPlayingState.value) "Video Player: PLAYING" else "Video Player: STOPPED"
                    Player.STATE_ENDED -> "Video Player: ENDED"
                    else -> "Video Player: UNKNOWN"
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag(FakeVideoPlayerProvider.playerTestTag(testTagPrefix))
            )
        }

    }

    @Composable
    override fun rememberPlaybackState(): MutableState<Int> {
        // Returns this player's own state rather than a remembered copy, so a caller's write
        // changes the label directly.
        return playbackState
    }
}

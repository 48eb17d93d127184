/*
 * Adapts an ExoPlayer to BlockVideoPlayer. Control calls go straight to the player,
 * rememberPlaybackState copies the player's state callbacks into Compose state, and VideoView
 * embeds a muted StyledPlayerView with no on-screen controls. As a data class, two instances are
 * equal exactly when they wrap the same player.
 */
package com.global.videos.ui.block_view_player

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

data class ExoplayerBlockVideoPlayer(
    val exoPlayer: ExoPlayer
): BlockVideoPlayer {

    /**
     * prepare() comes first because stop() leaves the player idle, so every play after a stop must
     * prepare again before play() produces output.
     */
    override fun play() {
        exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun stop() {
        exoPlayer.stop()
    }

    /**
     * Only moves the position to the start; whether the player is playing or paused stays as it
     * was.
     */
    override fun reset() {
        exoPlayer.seekTo(0)
    }


    @Composable
    override fun VideoView(
        context: Context,
        testTagPrefix: String
    ) {
        ExoplayerView(
            exoPlayer
        )
    }

    @Composable
    override fun rememberPlaybackState(): MutableState<Int> {
        val exoPlayer = exoPlayer
        // Starts at STATE_IDLE instead of reading the player's current state, so it changes only
        // on the next state callback.
        val playbackState = remember { mutableStateOf(Player.STATE_IDLE) }

        // Removing the listener on dispose stops callbacks from writing into this state after it
        // leaves composition.
        DisposableEffect(exoPlayer) {
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(newPlaybackState: Int) {
                    super.onPlaybackStateChanged(newPlaybackState)
                    playbackState.value = newPlaybackState
                }
            }

            exoPlayer.addListener(listener)

            onDispose {
                exoPlayer.removeListener(listener)
            }
        }

        return playbackState
    }


    @Composable
    private fun ExoplayerView(player: ExoPlayer) {
        val context = LocalContext.current

        // The factory runs once, when the view is created, so the player and settings below are
        // applied only at that point.
        AndroidView(factory = {
            val playerView = StyledPlayerView(context)
            playerView.apply {
                hideController()
                useController = false
                // Zoom fills the whole view and crops the video to keep its aspect ratio.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                this.player = player
                // Sets the volume on the player itself, so its audio stays muted for every user of
                // this player, not only this view.
                this.player?.volume = 0f
            }
        })

    }
}

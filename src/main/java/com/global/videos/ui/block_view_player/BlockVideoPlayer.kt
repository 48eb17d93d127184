/*
 * Lets composables get a BlockVideoPlayer for a URL from a provider held in a composition local,
 * and draw it with a buffering overlay. The provider is an ExoPlayerProvider unless
 * OverrideVideoProvider supplies another for a subtree. VideoView reads the player's remembered
 * playback state and stacks a dimmed spinner over the player view while buffering.
 */
package com.global.videos.ui.block_view_player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import com.global.videos.R
import com.google.android.exoplayer2.Player

interface BlockVideoPlayer {
    @Composable
    fun VideoView(context: Context, testTagPrefix: String)
    fun play()
    fun stop()
    fun reset()
    @Composable
    fun rememberPlaybackState(): MutableState<Int>
}

/**
 * compositionLocalOf runs this factory only when the local is read with no provider above it, so
 * any tree not wrapped in OverrideVideoProvider gets an ExoPlayerProvider.
 */
private val LocalVideoPlayerProvider: ProvidableCompositionLocal<VideoPlayerProvider> =
  compositionLocalOf {
    ExoPlayerProvider()
  }

@Composable
fun OverrideVideoProvider(
  videoPlayerProvider: VideoPlayerProvider,
  content: @Composable () -> Unit,
) {
  CompositionLocalProvider(LocalVideoPlayerProvider provides videoPlayerProvider) {
    content()
  }
}

@Composable
fun rememberVideoPlayerForUrl(url: String): BlockVideoPlayer {
  // Uses whichever provider is nearest above the caller, so content inside OverrideVideoProvider
  // gets the supplied provider's player.
  return LocalVideoPlayerProvider.current.rememberVideoPlayerForURL(url)
}

@Composable
fun VideoView(blockVideoPlayer: BlockVideoPlayer, testTagPrefix: String) {
  // Reading this state's value below makes the Box recompose on playback changes, which shows or
  // hides the overlay.
  val playbackState = blockVideoPlayer.rememberPlaybackState()
  Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart,
  ) {
    // Playback state 2 means the player is buffering
    val isBuffering = playbackState.value == Player.STATE_BUFFERING
    if (isBuffering) {
      BufferingOverlay(testTagPrefix)
    }
    val context = LocalContext.current
    blockVideoPlayer.VideoView(context, testTagPrefix)
  }
}

@Composable
private fun BufferingOverlay(testTagPrefix: String) {
  // zIndex 1 lifts this half-transparent layer above the player view, which is added later in the
  // same Box. Its tag comes from FakeVideoPlayerProvider, so tests can find it.
  Box(
    modifier = Modifier
      .zIndex(1f)
      .fillMaxSize()
      .background(colorResource(id = R.color.transparent_black_percent_50))
      .testTag(FakeVideoPlayerProvider.bufferingTestTag(testTagPrefix)),
  ) {
    CircularProgressIndicator(
      modifier = Modifier.zIndex(2f).align(Alignment.Center),
      color = colorResource(id = R.color.white),
    )
  }
}

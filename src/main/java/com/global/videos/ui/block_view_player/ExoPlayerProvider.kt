/*
 * Builds one ExoPlayer per composition context, points it at the given URL and hands it out
 * wrapped in ExoplayerBlockVideoPlayer. The player is created once and kept across recompositions,
 * while the media source is swapped whenever the URL changes. Nothing here prepares or starts
 * playback; that waits for the wrapper's play(). The player is released when it leaves
 * composition, so the returned wrapper must not be used after that.
 */
package com.global.videos.ui.block_view_player

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class ExoPlayerProvider : VideoPlayerProvider {

    @Composable
    override fun rememberVideoPlayerForURL(url: String): BlockVideoPlayer {
        val context = LocalContext.current

        // Keyed on context, so a new context builds a fresh player and the old one is released by
        // the DisposableEffect below.
        val exoPlayer = remember(context) { ExoPlayer.Builder(context).build() }

        // Reruns on each new url and replaces the current media, leaving the player unprepared
        // until play() calls prepare().
        LaunchedEffect(url) {
            // Build the video item from the given URL
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(url))
                .build()

            // Configure a data source that supports both HTTP and local files
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
            val mediaSource = DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem)

            // Set the media source for the ExoPlayer
            exoPlayer.setMediaSource(mediaSource)

        }

        // Keyed on the player instance, so the release runs both on leaving composition and when a
        // context change replaces the player.
        DisposableEffect(exoPlayer) {
            onDispose {
                exoPlayer.release()
            }
        }

        // A new wrapper is made on every recomposition, but as a data class it compares equal
        // while it wraps the same player.
        return ExoplayerBlockVideoPlayer(exoPlayer)
    }

}

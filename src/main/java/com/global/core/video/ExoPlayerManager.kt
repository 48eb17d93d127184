package com.global.core.video

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Owns one video player at a time: builds it for a URL, shows it in a player view and reports its
 * state to a listener.
 */
class ExoPlayerManager {

    private var player: ExoPlayer? = null
    private var currentUrl: Uri? = null
    private var listener: PlaybackEventListener? = null
    private var softErrorHandling = false
    private var softBuffering = false
    private var hasBeenReady = false

    var playState: PlayState = PlayState.Idle
        private set

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    playState = PlayState.Buffering
                    // With soft buffering only the first load is reported; rebuffering mid-play
                    // keeps the picture without a spinner.
                    if (!(softBuffering && hasBeenReady)) listener?.onBuffering()
                }
                Player.STATE_READY -> {
                    playState = PlayState.Playing
                    hasBeenReady = true
                    listener?.onReady()
                }
                Player.STATE_ENDED -> {
                    playState = PlayState.Ended
                    listener?.onPlaybackFinished()
                }
                Player.STATE_IDLE -> {
                    playState = PlayState.Idle
                    listener?.onIdle()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            listener?.onError(error)
            if (softErrorHandling) {
                // The player is kept so that reconnect can prepare it again.
                playState = PlayState.Idle
            } else {
                release()
            }
        }
    }

    /**
     * Starts url in playerView.
     *
     * @param isPlayWhenReady start as soon as enough is buffered.
     * @param isGlobalPlayer take audio focus like the app's audio player (pausing other audio).
     * @param bufferTime ms buffered before playback starts.
     * @param softReset keep the current player and only change what it plays.
     * @param softErrorHandling after an error keep the player for reconnect instead of releasing it.
     * @param softBuffering report only the first buffering, not rebuffering.
     */
    fun init(
        context: Context,
        playerView: StyledPlayerView?,
        url: Uri,
        isPlayWhenReady: Boolean = true,
        isGlobalPlayer: Boolean = true,
        bufferTime: Int = DEFAULT_BUFFER_MS,
        softReset: Boolean = false,
        softErrorHandling: Boolean = false,
        softBuffering: Boolean = false,
        playbackEventListener: PlaybackEventListener? = null
    ) {
        this.listener = playbackEventListener
        this.softErrorHandling = softErrorHandling
        this.softBuffering = softBuffering
        this.hasBeenReady = false

        val exoPlayer = player?.takeIf { softReset } ?: run {
            release()
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                    bufferTime,
                    bufferTime
                )
                .build()
            ExoPlayer.Builder(context)
                .setLoadControl(loadControl)
                .setAudioAttributes(AudioAttributes.DEFAULT, isGlobalPlayer)
                .build()
                .also { it.addListener(playerListener) }
        }
        player = exoPlayer
        currentUrl = url
        playerView?.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.playWhenReady = isPlayWhenReady
        exoPlayer.prepare()
    }

    /**
     * Prepares the current URL again, e.g. after the stream dropped.
     */
    fun reconnect() {
        val exoPlayer = player ?: return
        val url = currentUrl ?: return
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
    }

    /**
     * True unless url is the one already loaded.
     */
    fun shouldStartNewVideo(url: String): Boolean = player == null || currentUrl != Uri.parse(url)

    /**
     * Whether uri can be streamed: an http(s) address with a host.
     */
    fun isStreamUrlValid(context: Context, uri: Uri): Boolean =
        (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()

    fun attachExoPlayerView(playerView: StyledPlayerView) {
        playerView.player = player
    }

    /**
     * Uses player instead of building one, e.g. an empty player to show an error state.
     */
    fun attachPlayer(player: ExoPlayer) {
        release()
        this.player = player.also { it.addListener(playerListener) }
    }

    /**
     * Stops and releases the player when it is playing url.
     */
    fun stop(url: String) {
        if (currentUrl == Uri.parse(url)) {
            release()
        }
    }

    fun release() {
        player?.removeListener(playerListener)
        player?.release()
        player = null
        currentUrl = null
        playState = PlayState.Idle
    }

    companion object {
        private const val DEFAULT_BUFFER_MS = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
    }
}

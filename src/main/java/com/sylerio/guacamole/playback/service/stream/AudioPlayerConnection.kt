/*
 * Turns IStreamPlayer calls into media session transport controls, and turns the session's state
 * stream back into listener callbacks. Play, crossfade and prepare each pack the track, its stream
 * identifier, a play type and a start position into one bundle sent with the track URI. The state
 * getters read the session's current playback state on each call. Connection changes both start or
 * stop the background helpers and restart the state subscription.
 */
package com.sylerio.guacamole.playback.service.stream

import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import com.global.core.player.IStreamPlayer
import com.global.core.player.PlayerTrack
import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.client.legacy.ActionsPlayerListener
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.sylerio.audioservice.client.legacy.PlayTrackType
import com.sylerio.audioservice.service.playback.PlayBundle
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import hu.akarnokd.rxjava3.interop.RxJavaInterop
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The player as the stream models and the multiplexer see it: each request goes to the audio
 * service through the media session, and the session's playback states come back to the listener.
 * While the service is connected, background analytics, the stream listeners and message
 * notifications run.
 */
@Singleton
class AudioPlayerConnection @Inject constructor(
    private val mediaSessionConnection: MediaSessionConnection,
    private val analytics: IBackgroundAnalyticsManager,
    private val messageNotificationHandler: MessageNotificationHandler,
    private val audioStreamManager: AudioStreamManager,
    private val includePlaybackBuffer: IncludePlaybackBufferUseCase,
) : IStreamPlayer {

    /**
     * EMPTY replaces null, so onState calls the listener without checks.
     */
    private var listener: ActionsPlayerListener = ActionsPlayerListener.EMPTY
    /**
     * Kept only so the previous subscription can be disposed when the listener changes.
     */
    private var stateSubscription: Disposable? = null

    /**
     * Subscribed for this singleton's whole life. Every true value calls start on all three
     * helpers and every false value calls stop, so a repeated true starts them again.
     */
    init {
        mediaSessionConnection.onConnectedChanged.subscribe { connected ->
            if (connected) {
                analytics.startTracking()
                audioStreamManager.start()
                messageNotificationHandler.start()
            } else {
                analytics.stopTracking()
                audioStreamManager.stop()
                messageNotificationHandler.stop()
            }
        }
    }

    /**
     * Bridges the RxJava 3 connection stream to an RxJava 1 observable; LATEST keeps only the
     * newest value for a slow consumer.
     */
    fun isBoundObservable(): rx.Observable<Boolean> =
        RxJavaInterop.toV1Observable(mediaSessionConnection.onConnectedChanged, BackpressureStrategy.LATEST)

    /**
     * The listener hears each playback state of the session from the next connection on; null
     * stops that.
     */
    fun setListener(listener: ActionsPlayerListener?) {
        // Disposing the old subscription before building the new one leaves at most one state
        // subscription.
        this.listener = listener ?: ActionsPlayerListener.EMPTY
        stateSubscription?.dispose()
        stateSubscription = listener?.let {
            // Each true value from the connection subscribes afresh to the session's state stream
            // and drops the previous one; false values are filtered out and do not stop it.
            // distinctUntilChanged compares only the state number, so updates that change only the
            // position do not reach the listener.
            mediaSessionConnection.onConnectedChanged.filter { it }
                .switchMap { mediaSessionConnection.onPlayBackStateChanged }
                .map { it.state }
                .distinctUntilChanged()
                .subscribe(::onState)
        }
    }

    /**
     * Example: PLAYING, PLAYING, PAUSED from the session arrive here as PLAYING, PAUSED, which
     * gives onPlay then onPause. States not listed, such as fast forwarding, are ignored.
     */
    private fun onState(state: Int) = when (state) {
        PlaybackStateCompat.STATE_PLAYING -> listener.onPlay()
        PlaybackStateCompat.STATE_PAUSED -> listener.onPause()
        PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_CONNECTING -> listener.onBuffering()
        PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> listener.onStop()
        // The error text is read from the session's current state; when that text is null, the
        // exception has a null message.
        PlaybackStateCompat.STATE_ERROR -> listener.onException(IllegalStateException(mediaSessionConnection.playbackState.errorMessage?.toString()))
        else -> Unit
    }

    private val state: Int
        get() = mediaSessionConnection.playbackState.state

    /**
     * Only exactly PLAYING counts as playing; buffering or connecting reads as not playing.
     */
    override val isPlaying: Boolean
        get() = state == PlaybackStateCompat.STATE_PLAYING

    /**
     * Unlike onState, CONNECTING does not count as buffering here.
     */
    override val isBuffering: Boolean
        get() = state == PlaybackStateCompat.STATE_BUFFERING

    override val currentPositionMs: Long
        get() = mediaSessionConnection.playbackState.position

    override fun play(track: PlayerTrack, identifier: StreamIdentifier<*>) =
        playFromUri(track, identifier, PlayTrackType.PLAY)

    override fun play(track: PlayerTrack, identifier: StreamIdentifier<*>, positionMs: Long) =
        playFromUri(track, identifier, PlayTrackType.PLAY, positionMs)

    override fun crossfade(track: PlayerTrack, identifier: StreamIdentifier<*>) =
        playFromUri(track, identifier, PlayTrackType.CROSSFADE)

    override fun crossfade(track: PlayerTrack, identifier: StreamIdentifier<*>, positionMs: Long) =
        playFromUri(track, identifier, PlayTrackType.CROSSFADE, positionMs)

    /**
     * The unchecked cast only changes the generic type passed to AudioPlayerData; nothing is
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun playFromUri(track: PlayerTrack, identifier: StreamIdentifier<*>, type: PlayTrackType, position: Long = AudioPlayerData.DEFAULT_POSITION) {
        val data = AudioPlayerData(track, type, identifier as StreamIdentifier<Serializable>, position)
        mediaSessionConnection.transportControls.playFromUri(track.uri, PlayBundle.pack(data))
    }

    /**
     * Loads track at positionMs without starting it; resume plays it from there.
     */
    @Suppress("UNCHECKED_CAST")
    fun prepare(track: PlayerTrack, identifier: StreamIdentifier<*>, positionMs: Long) {
        // Builds the same bundle as playFromUri with PLAY; the only difference is the
        // prepareFromUri transport call.
        val data = AudioPlayerData(track, PlayTrackType.PLAY, identifier as StreamIdentifier<Serializable>, positionMs)
        mediaSessionConnection.transportControls.prepareFromUri(track.uri, PlayBundle.pack(data))
    }

    override fun pause() = mediaSessionConnection.transportControls.pause()

    override fun resume() = mediaSessionConnection.transportControls.play()

    fun stop() = mediaSessionConnection.transportControls.stop()

    /**
     * For live streams (includePlaybackBuffer) the position counts the buffer the player holds.
     */
    fun seekTo(positionMs: Long, includePlaybackBuffer: Boolean) {
        val duration = mediaSessionConnection.nowPlaying.getLong(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION)
        // The use case gets the requested position, the stream duration and the current position,
        // and returns the position that is actually sent.
        val target = if (includePlaybackBuffer) includePlaybackBuffer(positionMs, duration, currentPositionMs) else positionMs
        mediaSessionConnection.transportControls.seekTo(target)
    }

    fun seekTo(positionMs: Int, includePlaybackBuffer: Boolean) = seekTo(positionMs.toLong(), includePlaybackBuffer)

    var playbackSpeed: Float
        get() = mediaSessionConnection.playbackSpeed
        set(value) {
            mediaSessionConnection.playbackSpeed = value
        }

    /**
     * The service buffers the tracks it is asked to play; nothing is fetched ahead here.
     */
    override fun setBufferedTracks(current: Uri, tracks: Set<Uri>) = Unit
}

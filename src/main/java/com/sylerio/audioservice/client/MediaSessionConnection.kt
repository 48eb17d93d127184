/*
 * Connects to the media browser service named by the component and exposes that session's controls
 * and state. Construction starts the connection. Each reported connection builds a
 * MediaControllerCompat from the session token, and every accessor below reads or drives that
 * controller.
 */
package com.sylerio.audioservice.client

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.rx.RxMediaBrowserConnectionCallback
import com.sylerio.audioservice.rx.playbackStateChanged
import io.reactivex.rxjava3.core.Observable

class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {

    private val mediaBrowserConnectionCallback = RxMediaBrowserConnectionCallback()
    private val mediaBrowser =
        MediaBrowserCompat(context, serviceComponent, mediaBrowserConnectionCallback, null)

    /**
     * Assigned only on connection; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat

    private val handler = Handler(Looper.getMainLooper())

    val onConnectedChanged: Observable<Boolean> = mediaBrowserConnectionCallback.onConnectedChanged

    /**
     * Cached on first access, so it must first be read after connecting, and it keeps the first
     * controller across reconnects.
     */
    val onPlayBackStateChanged: Observable<PlaybackStateCompat> by lazy {
        mediaController.playbackStateChanged()
    }

    /**
     * Inside run, playbackSpeed is the state's own speed, which is the fallback when extras are
     * null or lack the key.
     */
    var playbackSpeed: Float
        // The session's state reads 0 while the player isn't playing; the player's own speed is in its extras.
        get() = mediaController.playbackState.run { extras?.getFloat(MediaSessionConnector.EXTRAS_SPEED, playbackSpeed) ?: playbackSpeed }
        set(playbackSpeed) {
            mediaController.transportControls.setPlaybackSpeed(playbackSpeed)
        }

    init {
        mediaBrowser.connect()

        // Only true values pass, so every connection or reconnection builds a fresh controller
        // from the current session token.
        onConnectedChanged.filter { it }
            .subscribe {
                mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken)
            }
    }

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    val playbackState: PlaybackStateCompat
        get() = mediaController.playbackState

    val nowPlaying: MediaMetadataCompat
        get() = mediaController.metadata

    val playbackInfo: MediaControllerCompat.PlaybackInfo
        get() = mediaController.playbackInfo

    /**
     * Returns true once the command is queued on the main thread, or false without sending when
     * the browser is disconnected.
     */
    private fun sendCommand(
        command: String,
        parameters: Bundle?,
        resultCallback: (Int, Bundle?) -> Unit = { _, _ -> }
    ) = if (mediaBrowser.isConnected) {
        handler.post {
            // Made inside the posted block, so it binds the main looper and results arrive on the
            // main thread.
            val resultHandler = Handler()
            mediaController.sendCommand(
                command,
                parameters,
                object : ResultReceiver(resultHandler) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        resultCallback(resultCode, resultData)
                    }
                })
        }
        true
    } else {
        false
    }

    fun setVolumeTo(value: Int, flags: Int) {
        mediaController.setVolumeTo(value, flags)
    }
}

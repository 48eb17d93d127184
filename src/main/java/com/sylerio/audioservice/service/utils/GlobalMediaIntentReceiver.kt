/*
 * Handles media-button and toggle-playback broadcasts by driving the shared media session's
 * transport controls. Next and previous keys skip tracks. Any other key, or no key event at all,
 * toggles between play and pause based on the session's current state. Other actions, or a session
 * in any other state, fall back to the Cast receiver's own handling.
 */
package com.sylerio.audioservice.service.utils

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED

import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.sylerio.audioservice.client.MediaSessionConnection

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GlobalMediaIntentReceiver : MediaIntentReceiver(), KoinComponent {

    private val mediaSessionConnection: MediaSessionConnection by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            Intent.ACTION_MEDIA_BUTTON, MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK -> {
                // A media key acts only on key-down; next and previous keys skip.
                val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                // A missing key event is not filtered out here, so it falls through to the
                // play/pause toggle below.
                if (keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN) return
                when (keyEvent?.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        mediaSessionConnection.transportControls.skipToNext()
                        return
                    }
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        mediaSessionConnection.transportControls.skipToPrevious()
                        return
                    }
                }
                // For example, paused or stopped calls play(), playing calls pause(), and
                // buffering or any other state defers to the superclass.
                when (mediaSessionConnection.playbackState.state) {
                    STATE_PAUSED, STATE_STOPPED -> mediaSessionConnection.transportControls.play()
                    STATE_PLAYING -> mediaSessionConnection.transportControls.pause()
                    else -> super.onReceive(context, intent)
                }
            }
            else -> super.onReceive(context, intent)
        }
    }
}

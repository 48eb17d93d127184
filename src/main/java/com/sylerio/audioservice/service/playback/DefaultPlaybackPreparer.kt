package com.sylerio.audioservice.service.playback

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * True only while playing or buffering; a null playback state gives false.
 */
internal fun MediaControllerCompat.shouldContinue() : Boolean {
    val state = playbackState?.state
    return (state == PlaybackStateCompat.STATE_PLAYING) ||
            (state == PlaybackStateCompat.STATE_BUFFERING)
}

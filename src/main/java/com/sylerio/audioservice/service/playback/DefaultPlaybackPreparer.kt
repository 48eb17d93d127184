package com.sylerio.audioservice.service.playback

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.client.legacy.AudioPlayerData

/**
 * True only while playing or buffering; a null playback state gives false.
 */
internal fun MediaControllerCompat.shouldContinue() : Boolean {
    val state = playbackState?.state
    return (state == PlaybackStateCompat.STATE_PLAYING) ||
            (state == PlaybackStateCompat.STATE_BUFFERING)
}

/**
 * Prepares what the media session is asked to play on its player.
 */
interface DefaultPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {
    val player: Player

    /**
     * What was last asked for, or null before the first request.
     */
    fun lastPrepared(): AudioPlayerData?
}

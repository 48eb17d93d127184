package com.sylerio.guacamole

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's audio track plays what is written at once, so a stream ends as soon as it has
 * loaded. This one plays as a device's does: while playing, at its sample rate on the clock.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedMillis = 0L
    private var lastAsked = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && lastAsked >= 0) playedMillis += now - lastAsked
        lastAsked = now
        return minOf(super.getPlaybackHeadPosition().toLong(), playedMillis * track.sampleRate / 1000).toInt()
    }
}

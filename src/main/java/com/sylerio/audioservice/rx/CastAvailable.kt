/*
 * Exposes cast session availability as one shared stream, so subscribers share a single player
 * listener.
 */
package com.sylerio.audioservice.rx

import com.global.guacamole.playback.PlaybackTarget
import com.google.android.exoplayer2.ext.cast.CastPlayer
import io.reactivex.Observable

fun CastPlayer.onSessionAvailable(): Observable<PlaybackTarget> {
    return OnSessionAvailable(this)
        .share()
}

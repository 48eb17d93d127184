package com.global.guacamole.playback.streams

import com.google.android.exoplayer2.ExoPlaybackException
import java.io.IOException

/**
 * True when the failure comes from loading the stream: an IOException or a source error of the
 * player anywhere in the cause chain. Such errors end playback instead of being retried.
 */
fun Throwable.isStreamException(): Boolean =
    generateSequence(this) { it.cause }.any {
        it is IOException || (it is ExoPlaybackException && it.type == ExoPlaybackException.TYPE_SOURCE)
    }

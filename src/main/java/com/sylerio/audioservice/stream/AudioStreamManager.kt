package com.sylerio.audioservice.stream

import com.global.corecontracts.playback.AudioStreamListener
import com.global.guacamole.playback.streams.StreamStatus

/**
 * Hands the audio stream's life (connected, each status, disconnected) to every listener, in
 * order.
 */
interface AudioStreamManager : AudioStreamListener {

    class Impl(private val listeners: List<AudioStreamListener>) : AudioStreamManager {

        override fun start() = listeners.forEach { it.start() }

        override fun stop() = listeners.forEach { it.stop() }

        override fun onStreamStatusChanged(status: StreamStatus) =
            listeners.forEach { it.onStreamStatusChanged(status) }
    }
}

package com.global.playback.domain

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

/**
 * An on-demand episode that a block can play, and can tell whether a stream is itself.
 */
interface PlayableEpisode : Playable {
    val episodeId: String
    val durationMs: Long

    fun matches(streamIdentifier: StreamIdentifier<*>): Boolean
}

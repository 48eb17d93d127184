/*
 * Defines the common shape of a playable item and adds helpers that look inside a
 * StreamIdentifier's id_2 when it is a podcast or catch-up model.
 */
package com.global.guacamole.playback.streams

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable

/**
 * A playable item wrapped for a GenericStreamIdentifier: its type, its data and where the audio
 * comes from.
 */
interface StreamModel<out T : Serializable?> : Serializable {
    val streamType: StreamType
    val data: T
    val audioPlaybackOrigin: AudioPlaybackOrigin
}

/**
 * True only for a podcast or catch-up model with a LOCAL origin; any other id_2 gives null, which
 * never equals LOCAL.
 */
val StreamIdentifier<*>.isDownloaded: Boolean
    get() = ((id_2 as? PodcastStreamModel)?.audioPlaybackOrigin
        ?: (id_2 as? CatchUpStreamModel)?.audioPlaybackOrigin) == AudioPlaybackOrigin.LOCAL

/**
 * For any other id_2 the left side is null, so a non-null episodeId gives false.
 */
fun StreamIdentifier<*>.isStreamPlayingEpisode(episodeId: String): Boolean =
    ((id_2 as? PodcastStreamModel)?.model?.id
        ?: (id_2 as? CatchUpStreamModel)?.model?.id) == episodeId

/**
 * Covers both origins without an else branch, so a new origin breaks compilation here.
 */
fun AudioPlaybackOrigin.toAnalyticsString(): String = when (this) {
    AudioPlaybackOrigin.LOCAL -> "local"
    AudioPlaybackOrigin.REMOTE -> "remote"
}

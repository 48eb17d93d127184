package com.global.guacamole.playback.streams

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A podcast episode to play. offset is where playback starts, in milliseconds.
 */
data class PodcastModel(
    val id: String,
    val showId: String,
    val showAuthor: String,
    val title: String,
    val showTitle: String,
    val pubDate: String?,
    val extendedPubDate: String?,
    val imageUrl: String,
    val enclosureUrl: String,
    val hasAds: Boolean,
    val offset: Long,
    val universalLink: String,
    val durationMs: Long,
    val nextContentLink: Link?
) : Serializable

/**
 * A podcast episode as a stream: REMOTE unless it was swapped for its downloaded file.
 */
data class PodcastStreamModel(
    val model: PodcastModel,
    val origin: AudioPlaybackOrigin = AudioPlaybackOrigin.REMOTE
) : StreamModel<PodcastModel> {
    override val streamType: StreamType
        get() = StreamType.PODCAST
    override val data: PodcastModel
        get() = model
    override val audioPlaybackOrigin: AudioPlaybackOrigin
        get() = origin
}

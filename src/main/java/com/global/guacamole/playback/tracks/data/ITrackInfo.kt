package com.global.guacamole.playback.tracks.data

import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType

/**
 * A track as the tracklists and the playbar show it.
 */
interface ITrackInfo {
    val source: StreamType?
    val title: String?
    val artist: String?
    val imageUrl: IImageUrl?
    val imageThumbnailUrl: IImageUrl?
    val isSkippable: Boolean
    val trackType: TrackType
}

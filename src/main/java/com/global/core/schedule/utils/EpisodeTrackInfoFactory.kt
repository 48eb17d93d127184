package com.global.core.schedule.utils

import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.data.TrackInfo
import javax.inject.Inject

/**
 * Makes the track info that the live track models show for an episode.
 */
class EpisodeTrackInfoFactory @Inject constructor() {

    /**
     * The show on air: its name as the title and its artwork as the images.
     */
    fun createLive(show: Show): ITrackInfo =
        TrackInfo(StreamType.LIVE, show.name, "", show.artworkUrl, show.artworkUrl, false, TrackType.UNKNOWN)
}

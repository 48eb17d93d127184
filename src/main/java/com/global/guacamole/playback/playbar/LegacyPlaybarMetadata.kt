package com.global.guacamole.playback.playbar

import com.global.guacamole.playback.tracks.data.IImageUrl

/**
 * What the older playbars show for an episode: a headline, a line under it, the date or
 * duration text and the image.
 */
data class LegacyPlaybarMetadata(
    val headline: String,
    val subtext: String,
    val duration: String,
    val image: IImageUrl
)

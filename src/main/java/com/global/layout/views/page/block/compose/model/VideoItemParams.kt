package com.global.layout.views.page.block.compose.model

import com.global.navigation.links.VideoType

/**
 * The video an item previews inline: its URL and whether it is a live event or on demand.
 */
data class VideoItemParams(
    val videoUrl: String,
    val videoType: VideoType
)

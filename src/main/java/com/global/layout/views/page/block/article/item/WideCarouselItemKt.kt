package com.global.layout.views.page.block.article.item

import com.global.guacamole.data.bff.layout.Action
import com.global.videos.domain.Video

/**
 * A video item is one whose overlay plays a video.
 */
fun WideCarouselItem.isVideo(): Boolean = overlay?.actions?.any { it is Action.PlayVideo } ?: false

/**
 * The video a wide carousel item shows, for the full-screen player's related videos.
 */
fun toVideo(item: WideCarouselItem) = Video(
    id = item.id,
    title = item.title,
    subtitle = item.subtitle,
    image = item.imageUrl,
    url = item.link.href
)

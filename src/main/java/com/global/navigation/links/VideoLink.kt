package com.global.navigation.links

import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A video played full screen: live (a live event) or on demand. urlType says whether the href
 * still has to be resolved through the backend; origin is the screen it was opened from.
 */
class VideoLink(
    videoUrl: String,
    val title: String,
    val brandId: Int,
    val urlType: UrlType = UrlType.BFF,
    val videoType: VideoType = VideoType.ON_DEMAND,
    val origin: Origin = Origin.UNKNOWN,
    val referrerParameters: ReferrerParameters? = null
) : Link(videoUrl), Serializable

package com.global.navigation.links

import android.view.View
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A podcast show. Callers name its address href, detailUrl, friendlyUrl or podcastId, its title
 * title or showTitle, and its image view coverView or image; the first one given is used. The view
 * only names the shared-element transition and is never serialized.
 */
class ShowDetailLink(
    href: String = "",
    title: String = "",
    var author: String = "",
    var imageUrl: String? = null,
    val origin: PodcastPageOrigin = PodcastPageOrigin.OTHER,
    var referrerParameters: ReferrerParameters? = null,
    detailUrl: String = "",
    friendlyUrl: String = "",
    podcastId: String = "",
    showTitle: String = "",
    thumbUrl: String? = null,
    coverView: View? = null,
    image: View? = null
) : Link(href.ifEmpty { detailUrl }.ifEmpty { friendlyUrl }.ifEmpty { podcastId }), Serializable {
    var title: String = title.ifEmpty { showTitle }

    @Transient
    val imageView: View? = coverView ?: image

    init {
        if (imageUrl == null) imageUrl = thumbUrl
    }
}

package com.global.navigation.links

import android.view.View
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A podcast episode. Callers name its address episodeUrl, friendlyUrl or episodeId, and its image
 * view coverView or image; the first one given is used. The view only names the shared-element
 * transition and is never serialized.
 */
class EpisodeLink(
    episodeUrl: String = "",
    var title: String = "",
    thumbUrl: String? = null,
    coverView: View? = null,
    image: View? = null,
    friendlyUrl: String = "",
    episodeId: String = "",
    val origin: PodcastPageOrigin = PodcastPageOrigin.OTHER,
    var referrerParameters: ReferrerParameters? = null
) : Link(episodeUrl.ifEmpty { friendlyUrl }.ifEmpty { episodeId }), Serializable {
    var imageUrl: String? = thumbUrl

    @Transient
    val image: View? = coverView ?: image
}

/*
 * A playlist addressed by its href; playlistHref only reads that href back, while title, image
 * address and referrer stay changeable after creation.
 */
package com.global.navigation.links

import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

class PlaylistLink(
    playlistUrl: String = "",
    var title: String = "",
    var imageUrl: String? = null,
    var referrerParameters: ReferrerParameters? = null
) : Link(playlistUrl), Serializable {
    val playlistHref: String
        get() = href
}

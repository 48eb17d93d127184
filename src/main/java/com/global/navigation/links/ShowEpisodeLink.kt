package com.global.navigation.links

import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A catch-up episode of a show. An empty origin means the link still has to be converted to the
 * episode's full link before its screen opens.
 */
class ShowEpisodeLink(
    episodeUrl: String = "",
    val origin: String = "",
    var referrerParameters: ReferrerParameters? = null
) : Link(episodeUrl), Serializable

package com.global.guacamole.data.bff.navigation

import com.google.gson.annotations.SerializedName

/**
 * A link to a screen of the app or to the web, and the base of the app's navigation links. As in
 * the other DTOs, every parameter has a default so Gson keeps it for a missing key.
 */
open class Link(
    @SerializedName("href")
    val href: String = "",
    @SerializedName("type")
    val type: LinkType = LinkType.UNKNOWN
)

package com.global.guacamole.data.bff.navigation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A link to a screen of the app or to the web, and the base of the app's navigation links. As in
 * the other DTOs, every parameter has a default so Gson keeps it for a missing key. The href can
 * change (an auth verification token is appended to it); a link with [universalLinkInfo] opens in
 * the bottom tab that info prefers; the two flags mark links that need the account linked (and
 * so a signed-in user); the app's links take them over from the backend link they are mapped from.
 * Serializable, so that a link passed in an intent keeps its href.
 */
open class Link(
    @SerializedName("href")
    var href: String = "",
    @SerializedName("type")
    val type: LinkType = LinkType.UNKNOWN,
    @SerializedName("universal_link")
    var universalLinkInfo: UniversalLinkInfo? = null,
    @SerializedName("requires_account_linking")
    var requiresAccountLinking: Boolean = false,
    @SerializedName("is_alexa_account_linking")
    var isAlexaAccountLinking: Boolean = false
) : Serializable

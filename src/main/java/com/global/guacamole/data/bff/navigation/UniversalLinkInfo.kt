package com.global.guacamole.data.bff.navigation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a universal link leads: the link itself, the bottom tab it prefers (null for none) and
 * isEnabled, an expression over feature flag keys that must hold for it to open when that tab
 * isn't shown.
 */
data class UniversalLinkInfo(
    @SerializedName("link")
    val link: Link = Link(),
    @SerializedName("preferred_tab")
    val preferredTab: String? = null,
    @SerializedName("is_enabled")
    val isEnabled: String = ""
) : Serializable

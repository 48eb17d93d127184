package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The pictures of a list item. No caller reads one yet beyond the item's own imageUrl.
 */
data class Images(
    @SerializedName("url")
    val url: String = ""
)

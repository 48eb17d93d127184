package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * The show an episode belongs to.
 */
data class ShowDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("link")
    val link: Link = Link()
)

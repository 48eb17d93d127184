/*
 * Gson binding for one episode in a podcast sync payload. Each property is read from its
 * snake_case JSON key, and a key that is absent leaves that property as an empty string.
 */
package com.global.podcasts.impl.sync

import com.google.gson.annotations.SerializedName

data class PodcastEpisodeSyncItemDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("show_id") val showId: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("pub_date") val pubDate: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("extended_pub_date") val extendedPubDate: String = ""
)

/*
 * Describes one video as read by Gson: the JSON key publish_date fills publishDate, and the nested
 * Image holds only a URL.
 */
package com.global.guacamole.data.bff.videos

import com.google.gson.annotations.SerializedName

data class Video(
    val id: String,
    val title: String,
    val image: Image,
    val url: String,
    val description: String,

    @SerializedName("publish_date")
    val publishDate: String,

    val brand: String,
    val presenter: String,
    val product: String
) {
    data class Image(val url: String)
}

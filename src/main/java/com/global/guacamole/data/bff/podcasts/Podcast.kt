/*
 * Describes a podcast and its episodes as read from JSON through Gson, with each property bound to
 * a snake_case key by its SerializedName annotation; episodes sit in the podcast's episodes list,
 * and the podcast and each episode carry their own Link.
 */
package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can use it, and keys missing from the JSON keep these defaults: empty strings and lists, false
 * flags and an empty Link.
 */
data class Podcast(
    @SerializedName("copyright")
    val copyright: String = "",
    @SerializedName("author")
    val author: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("link")
    val link: Link = Link(),
    @SerializedName("description")
    val description: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("categories")
    val categories: List<PodcastItem.CategoriesItem> = listOf(),
    @SerializedName("title")
    val title: String = "",
    @SerializedName("episodes")
    val episodes: List<EpisodesItem> = listOf(),
    @SerializedName("total_file_size")
    val totalFileSize: String = "",
    @SerializedName("has_ads")
    val hasAds: Boolean = false,
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("screen_identifier")
    val screenIdentifier: String = ""
) {
    /**
     * The numeric fields created and enclosureLength fall back to 0 when missing, while file size
     * and duration stay strings; unlike link, nextContentLink defaults to null, so callers must
     * handle its absence.
     */
    data class EpisodesItem(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("show_id")
        val showId: String = "",
        @SerializedName("author")
        val author: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("pub_date")
        val pubDate: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("created")
        val created: Long = 0L,
        @SerializedName("enclosure_length")
        val enclosureLength: Long = 0L,
        @SerializedName("enclosure_url")
        val enclosureUrl: String = "",
        @SerializedName("duration")
        val duration: String = "",
        @SerializedName("image_url")
        val imageUrl: String = "",
        @SerializedName("link")
        val link: Link = Link(),
        @SerializedName("extended_pub_date")
        val extendedPubDate: String = "",
        @SerializedName("file_size")
        val fileSize: String = "",
        @SerializedName("universal_link")
        val universalLink: String = "",
        @SerializedName("is_explicit")
        val isExplicit: Boolean = false,
        @SerializedName("next_content_link")
        val nextContentLink: Link? = null
    )
}

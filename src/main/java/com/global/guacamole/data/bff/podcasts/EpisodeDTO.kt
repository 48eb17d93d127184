package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * One podcast episode with its show. Same default rule as Podcast: only nextContentLink is
 * nullable. duration is an hours-and-minutes string; offsetMs is where listening resumes.
 */
data class EpisodeDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("author")
    val author: String = "",
    @SerializedName("enclosure_length")
    val enclosureLength: Long = 0L,
    @SerializedName("enclosure_url")
    val enclosureUrl: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("pub_date")
    val pubDate: String = "",
    @SerializedName("created")
    val created: Long = 0L,
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("show")
    val show: ShowDTO = ShowDTO(),
    @SerializedName("file_size")
    val fileSize: String = "",
    @SerializedName("extended_pub_date")
    val extendedPubDate: String = "",
    @SerializedName("link")
    val link: Link = Link(),
    @SerializedName("offset_ms")
    val offsetMs: Long = 0L,
    @SerializedName("universal_link")
    val universalLink: String = "",
    @SerializedName("is_explicit")
    val isExplicit: Boolean = false,
    @SerializedName("screen_identifier")
    val screenIdentifier: String = "",
    @SerializedName("next_content_link")
    val nextContentLink: Link? = null
)

package com.global.guacamole.data.bff.podcasts

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * A podcast as lists and search results show it. Same default rule as Podcast.
 */
data class PodcastItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("author")
    val author: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("link")
    val link: Link = Link(),
    @SerializedName("styles")
    val styles: List<ItemStyleType> = listOf()
) {
    /**
     * A category a podcast belongs to; its link opens the category's page.
     */
    data class CategoriesItem(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("slug")
        val slug: String = "",
        @SerializedName("link")
        val link: Link = Link()
    )
}

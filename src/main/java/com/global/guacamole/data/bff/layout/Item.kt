package com.global.guacamole.data.bff.layout

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.VideoType
import com.google.gson.annotations.SerializedName

/**
 * One item of a news block. flags are the flag names shown on it; styleOverrides null keeps the
 * block's default colours; videoUrl is the video that a single block previews inline.
 */
data class Item(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("link")
    val link: Link = Link(),
    @SerializedName("flags")
    val flags: List<String> = listOf(),
    @SerializedName("style_overrides")
    val styleOverrides: StyleOverrides? = null,
    @SerializedName("recommendation_id")
    val recommendationId: String? = null,
    @SerializedName("styles")
    val styles: List<ItemStyleType> = listOf(),
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("video_type")
    val videoType: VideoType? = null
)

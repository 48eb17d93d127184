/*
 * Gson reads each constant from the lower-case JSON name above it and turns any other name into
 * null, so code using this type must handle null.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * What a news or stack item holds.
 */
enum class ArticleNewsType {
    @SerializedName("article")
    ARTICLE,

    @SerializedName("video_article")
    VIDEO_ARTICLE,

    @SerializedName("audio")
    AUDIO,

    @SerializedName("gallery")
    GALLERY,

    @SerializedName("competition")
    COMPETITION,
}

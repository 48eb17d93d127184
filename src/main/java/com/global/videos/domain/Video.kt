package com.global.videos.domain

/**
 * A video of a block, as the full-screen player lists it among the related videos.
 */
data class Video(
    val id: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val url: String
)

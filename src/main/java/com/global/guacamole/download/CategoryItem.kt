package com.global.guacamole.download

/**
 * A podcast category, as stored with a downloaded show.
 */
data class CategoryItem(
    val name: String,
    val slug: String,
    val link: String
)

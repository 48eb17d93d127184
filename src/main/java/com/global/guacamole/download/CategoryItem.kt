package com.global.guacamole.download

import com.global.guacamole.data.bff.navigation.Link

/**
 * A podcast category as stored with a downloaded show (as JSON in the shows table).
 */
data class CategoryItem(
    val name: String,
    val slug: String,
    val link: Link,
)

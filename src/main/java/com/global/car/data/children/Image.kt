package com.global.car.data.children

/**
 * An item's artwork.
 */
data class Image(
    val url: String?,
)

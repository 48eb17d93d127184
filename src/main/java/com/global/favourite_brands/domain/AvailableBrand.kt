package com.global.favourite_brands.domain

/**
 * A station the user may pick as a favourite.
 */
data class AvailableBrand(
    val id: String = "",
    val name: String,
    val logo: String = ""
)

package com.global.favourite_brands.domain

/**
 * The stations on offer and those the user has already picked.
 */
data class AvailableBrands(
    val available: List<AvailableBrand>,
    val selected: List<AvailableBrand>
)

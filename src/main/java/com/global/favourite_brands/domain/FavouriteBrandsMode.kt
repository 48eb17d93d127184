package com.global.favourite_brands.domain

/**
 * Why the favourite stations screen opens: chosen at first run, or amended later.
 */
enum class FavouriteBrandsMode {
    ONBOARDING,
    AMEND
}

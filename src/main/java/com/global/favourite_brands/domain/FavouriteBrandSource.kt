package com.global.favourite_brands.domain

/**
 * Where a favourite station of the live radio block comes from.
 */
enum class FavouriteBrandSource {
    RECOMMENDATION,
    USER_SELECTION,
    DEFAULT
}

package com.global.layout.domain.liveradio

import com.global.favourite_brands.domain.FavouriteBrandSource
import com.global.playback.domain.Playable

/**
 * A favourite station of the live radio block, played live with one tap; index is its place in
 * the row and source why it is there.
 */
data class FavouriteBrand(
    val id: Int = 0,
    val name: String = "",
    val stackedLogo: String = "",
    val index: Int = 0,
    val source: FavouriteBrandSource = FavouriteBrandSource.DEFAULT
) : Playable

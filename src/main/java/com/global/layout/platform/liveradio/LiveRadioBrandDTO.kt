package com.global.layout.platform.liveradio

import com.global.favourite_brands.domain.FavouriteBrandSource
import com.google.gson.annotations.SerializedName

/**
 * A station of a live radio block; favourite says why it is among the user's favourites, null when
 * it is not one.
 */
data class LiveRadioBrandDTO(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("stacked_logo")
    val stackedLogo: String = "",
    @SerializedName("unstacked_logo")
    val unstackedLogo: String = "",
    @SerializedName("background_image")
    val backgroundImage: String? = null,
    @SerializedName("favourite")
    val favourite: FavouriteBrandSource? = null
)

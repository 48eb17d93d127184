package com.global.guacamole.data.bff.brandhub

import com.google.gson.annotations.SerializedName

/**
 * A brand's look in the brand hub.
 */
data class BrandDTO(
    @SerializedName("brand_id")
    val brandId: Int = 0,
    @SerializedName("brand_name")
    val brandName: String = "",
    @SerializedName("logo_url")
    val logoUrl: String = "",
    @SerializedName("show_background_url")
    val showBackgroundUrl: String = "",
    @SerializedName("default_track_url")
    val defaultTrackUrl: String = "",
    @SerializedName("theme")
    val theme: String = "",
    @SerializedName("station_id")
    val stationId: Int = 0
)

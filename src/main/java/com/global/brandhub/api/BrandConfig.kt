package com.global.brandhub.api

/**
 * A brand's look in the brand hub (logo, background, default track picture and theme), by the
 * station it is fetched for; only stationId is known when the backend has no brand for it.
 */
data class BrandConfig(
    val brandId: Int = 0,
    val brandName: String = "",
    val logoUrl: String = "",
    val showBackgroundUrl: String = "",
    val defaultTrackUrl: String = "",
    val theme: String = "",
    val stationId: Int
)

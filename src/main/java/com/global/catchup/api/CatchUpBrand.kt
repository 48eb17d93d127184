package com.global.catchup.api

import com.global.guacamole.brand.BrandData

/**
 * A station that has catch-up, with the logo that its schedule gives.
 */
data class CatchUpBrand(
    val brandData: BrandData,
    val brandLogoUrl: String
)

package com.global.layout.domain.liveradio

/**
 * A station that the live radio block can show as its primary brand.
 */
data class AvailableBrand(
    val id: Int,
    val name: String = "",
    val stackedLogo: String = "",
    val unstackedLogo: String = "",
    val backgroundImage: String? = null
)

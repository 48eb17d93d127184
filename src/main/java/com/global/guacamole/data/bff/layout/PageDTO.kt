package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * One page of blocks. refreshPeriod is how often the page is reloaded, in seconds.
 */
data class PageDTO(
    @SerializedName("refresh_period")
    val refreshPeriod: Long = 0L,
    @SerializedName("screen_identifier")
    val screenIdentifier: String = "",
    @SerializedName("pages")
    val pages: List<BaseBlockDTO> = listOf()
)

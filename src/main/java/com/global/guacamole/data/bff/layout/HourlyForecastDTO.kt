package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The hourly forecast of one day.
 */
data class HourlyForecastDTO(
    @SerializedName("day") val day: String? = null,
    @SerializedName("items") val items: List<HourlyForecastItemDTO> = listOf()
)

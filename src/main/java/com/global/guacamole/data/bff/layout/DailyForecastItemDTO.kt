package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * One day of the weather block's forecast. Every field defaults to null.
 */
data class DailyForecastItemDTO(
    @SerializedName("icon") val iconName: String? = null,
    @SerializedName("date_name") val dateName: String? = null,
    @SerializedName("temperature") val temperature: DailyTemperatureDTO? = null
)

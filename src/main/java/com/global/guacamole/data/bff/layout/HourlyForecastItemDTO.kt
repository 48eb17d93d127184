package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * One hour of the weather block's forecast. Every field defaults to null.
 */
data class HourlyForecastItemDTO(
    @SerializedName("icon") val iconName: String? = null,
    @SerializedName("date_name") val dateName: String? = null,
    @SerializedName("temperature") val temperature: TemperatureUnitsDTO? = null
)

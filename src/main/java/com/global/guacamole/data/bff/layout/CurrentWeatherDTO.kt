/*
 * Gson fills this from the weather block's "todays_weather" object. Any level can be null when its
 * key is missing, so readers check each one.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * Today's weather: its icon, a short description and today's temperatures.
 */
data class CurrentWeatherDTO(
    @SerializedName("icon") val iconName: String? = null,
    @SerializedName("short_description") val shortDescription: String? = null,
    @SerializedName("temperature") val todayTemperature: TodayTemperatureDTO? = null
) {
    /**
     * Today's current, highest and lowest temperature, each a TemperatureUnitsDTO that may hold
     * one unit or both.
     */
    data class TodayTemperatureDTO(
        @SerializedName("current") val current: TemperatureUnitsDTO? = null,
        @SerializedName("max") val max: TemperatureUnitsDTO? = null,
        @SerializedName("min") val min: TemperatureUnitsDTO? = null
    )
}

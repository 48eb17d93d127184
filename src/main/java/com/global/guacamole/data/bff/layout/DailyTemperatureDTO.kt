package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * A day's lowest and highest temperature.
 */
data class DailyTemperatureDTO(
    @SerializedName("low") val lowTemperature: TemperatureUnitsDTO? = null,
    @SerializedName("high") val highTemperature: TemperatureUnitsDTO? = null
)

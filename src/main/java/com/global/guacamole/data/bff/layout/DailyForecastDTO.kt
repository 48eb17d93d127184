/*
 * Gson model for one day's forecast; every field is nullable and defaults to null.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

import java.util.Date

data class DailyForecastDTO(
    @SerializedName("temperature") val temperature: DailyTemperatureDTO? = null,
    @SerializedName("date_time") val dateTime: Date? = null,
    @SerializedName("icon") val iconName: String? = null
)

package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * One temperature in either or both units; a missing unit is worked out from the other.
 */
data class TemperatureUnitsDTO(
    @SerializedName("celsius")
    val celsius: Int? = null,
    @SerializedName("fahrenheit")
    val fahrenheit: Int? = null
)

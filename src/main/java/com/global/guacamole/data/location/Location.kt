package com.global.guacamole.data.location

import com.google.gson.annotations.SerializedName

/**
 * A device location as the app stores it. isValid is false only for INVALID_LOCATION, which stands
 * for "no location".
 */
data class Location(
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("accuracy")
    val accuracy: Float = 0f,
    @SerializedName("provider")
    val provider: String = "",
    @SerializedName("speed")
    val speed: Float = 0f,
    @SerializedName("altitude")
    val altitude: Double = 0.0,
    @SerializedName("time")
    val time: Long = 0L,
    @SerializedName("is_valid")
    val isValid: Boolean = true
) {
    companion object {
        @JvmField
        val INVALID_LOCATION = Location(0.0, 0.0, 0f, "", 0f, 0.0, 0L, false)

        @JvmStatic
        fun isLocationValid(location: Location) = location.isValid
    }
}

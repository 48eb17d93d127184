package com.global.guacamole.data.location

import com.google.gson.annotations.SerializedName

/**
 * A location the listener chose by name, with its coordinates as text. INVALID_LOCATION stands for
 * "none chosen".
 */
data class LocationData(
    @SerializedName("location_name")
    val locationName: String = "",
    @SerializedName("latitude")
    val latitude: String = "",
    @SerializedName("longitude")
    val longitude: String = ""
) {
    companion object {
        @JvmField
        val INVALID_LOCATION = LocationData()
    }
}

package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * MyRadio for one station: whether it is on and the name it goes by.
 */
data class MyRadioFeatureDTO(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("api_url")
    val apiUrl: String = ""
)

package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * The settings section of the global features.
 */
data class SettingsDTO(
    @SerializedName("telephone_field_enabled")
    val telephoneFieldEnabled: Boolean = false
)

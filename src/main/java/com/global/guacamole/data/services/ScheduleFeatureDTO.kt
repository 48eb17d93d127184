package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * Where a station's schedule is fetched from.
 */
data class ScheduleFeatureDTO(
    @SerializedName("url")
    val url: String = ""
)

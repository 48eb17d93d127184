package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * One localization of a station (GET /stations/{universal_id}): how it presents itself and its
 * features.
 */
data class LocalizationDetailsDTO(
    @SerializedName("station")
    val station: StationDTO = StationDTO(),
    @SerializedName("features")
    val features: FeatureListDTO = FeatureListDTO()
)

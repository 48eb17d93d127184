package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * The answer of GET /stations: each station with the brand it belongs to and its config.
 */
data class StationsDTO(
    @SerializedName("stations")
    val stations: List<Station> = listOf()
) {
    data class Station(
        @SerializedName("parent_brand_id")
        val parentBrandId: Int = 0,
        @SerializedName("config")
        val config: Config = Config()
    )

    data class Config(
        @SerializedName("features")
        val features: FeatureListDTO? = null
    )
}

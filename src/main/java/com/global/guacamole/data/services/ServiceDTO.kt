package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * One service of the services config: a station, or a localization of one (then parentId and
 * parentUniversalId name its brand). Only RADIO services with a station name become brands.
 */
data class ServiceDTO(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("herald_id")
    val heraldId: Int = 0,
    @SerializedName("universal_id")
    val universalId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("parent_id")
    val parentId: Int? = null,
    @SerializedName("parent_universal_id")
    val parentUniversalId: String = "",
    @SerializedName("service_type")
    val serviceType: ServiceType? = null,
    @SerializedName("station")
    val station: StationDTO = StationDTO(),
    @SerializedName("theme")
    val theme: String = "",
    @SerializedName("sub_theme")
    val subTheme: String = "",
    @SerializedName("brand_sort_order")
    val brandSortOrder: Int = 0,
    @SerializedName("features")
    val features: FeatureListDTO? = null
)

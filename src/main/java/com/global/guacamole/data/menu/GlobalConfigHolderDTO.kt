package com.global.guacamole.data.menu

import com.google.gson.annotations.SerializedName

/**
 * The whole global config: where the schedule (herald) API lives, and the app-wide features.
 */
data class GlobalConfigHolderDTO(
    @SerializedName("herald")
    val herald: HeraldDTO = HeraldDTO(),
    @SerializedName("features")
    val features: GlobalFeaturesDTO = GlobalFeaturesDTO()
) {
    data class HeraldDTO(
        @SerializedName("api_url")
        val apiUrl: String = ""
    )
}

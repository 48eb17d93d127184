package com.global.guacamole.data.bff.settings

import com.google.gson.annotations.SerializedName

/**
 * The Alexa skill the app links accounts with.
 */
data class AmazonDTO(
    @SerializedName("client_id")
    val clientId: String = "",
    @SerializedName("skill_id")
    val skillId: String = ""
)

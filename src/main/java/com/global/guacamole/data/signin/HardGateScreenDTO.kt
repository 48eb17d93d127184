package com.global.guacamole.data.signin

import com.google.gson.annotations.SerializedName

/**
 * One encouragement screen of the sign-in gate. Its imageUrl is also the creative reported to
 * analytics.
 */
data class HardGateScreenDTO(
    @SerializedName("image_url")
    val imageUrl: String = ""
)

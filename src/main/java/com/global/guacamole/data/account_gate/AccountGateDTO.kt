package com.global.guacamole.data.account_gate

import com.google.gson.annotations.SerializedName

/**
 * The account gate's look, from the sign-in section of the global features. Absent keys stay null
 * and the gate falls back to its own defaults.
 */
data class AccountGateDTO(
    @SerializedName("background_image")
    val backgroundImageDTO: BackgroundImageDTO? = null
)

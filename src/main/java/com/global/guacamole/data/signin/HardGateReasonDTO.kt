package com.global.guacamole.data.signin

import com.google.gson.annotations.SerializedName

/**
 * One reason to register, listed on the create-account tab.
 */
data class HardGateReasonDTO(
    @SerializedName("text")
    val text: String = ""
)

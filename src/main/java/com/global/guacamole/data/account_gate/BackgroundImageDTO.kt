package com.global.guacamole.data.account_gate

import com.google.gson.annotations.SerializedName

/**
 * One background picture per window size class; a missing size stays null.
 */
data class BackgroundImageDTO(
    @SerializedName("compact")
    val compact: BackgroundSize.Compact? = null,
    @SerializedName("medium")
    val medium: BackgroundSize.Medium? = null
)

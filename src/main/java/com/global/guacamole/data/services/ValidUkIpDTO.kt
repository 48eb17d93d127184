package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * The answer of the UK IP check.
 */
data class ValidUkIpDTO(
    @SerializedName("valid_uk_ip")
    val isValidUkIp: Boolean = false
)

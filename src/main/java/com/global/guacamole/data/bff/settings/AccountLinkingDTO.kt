package com.global.guacamole.data.bff.settings

import com.google.gson.annotations.SerializedName

/**
 * Account linking with voice assistants: the Alexa skill and the page linking returns to.
 */
data class AccountLinkingDTO(
    @SerializedName("amazon")
    val amazon: AmazonDTO = AmazonDTO(),
    @SerializedName("redirect_url")
    val redirectUrl: String = ""
)

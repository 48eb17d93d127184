package com.global.settings.platform

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/**
 * The BFF's account settings: whether Alexa linking is offered and whether the account is linked.
 */
interface SettingsApi {
    @GET("settings")
    fun getSettings(): Single<AccountSettingsDTO>
}

data class AccountSettingsDTO(
    @SerializedName("alexa_enabled")
    val alexaEnabled: Boolean = false,
    @SerializedName("alexa_linked")
    val alexaLinked: Boolean = false,
)

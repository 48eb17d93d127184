package com.global.user.gigya

import java.io.Serializable

/**
 * A social registration that Gigya holds pending: its token, the provider, and the profile fields
 * to send when it is finalised.
 */
data class GigyaExtraInfo(
    val regToken: String,
    val provider: SocialProvider,
    val missingFields: Map<String, String>
) : Serializable

package com.global.guacamole.data.signin

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * The legal and account web pages shown around sign-in. LocalGlobalConfigSource builds the default
 * positionally, so the order of the parameters matters.
 */
data class SignInLinksDTO(
    @SerializedName("privacy_policy_link")
    val privacyPolicyLink: String = "",
    @SerializedName("privacy_policy_version")
    val privacyPolicyVersion: Int = 0,
    @SerializedName("terms_conditions_link")
    val termsConditionsLink: String = "",
    @SerializedName("reset_password_link")
    val resetPasswordLink: String = "",
    @SerializedName("register_link")
    val registerLink: String = "",
    @SerializedName("cookie_policy_link")
    val cookiePolicyLink: String = "",
    @SerializedName("why_to_register_link")
    val whyToRegisterLink: Link = Link()
)

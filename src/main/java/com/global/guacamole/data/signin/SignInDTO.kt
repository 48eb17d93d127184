package com.global.guacamole.data.signin

import com.global.guacamole.data.account_gate.AccountGateDTO
import com.global.guacamole.data.services.GigyaFeatureDTO
import com.google.gson.annotations.SerializedName

/**
 * The sign-in section of the global features. freeVisits of -1 disables the sign-in gate; the
 * nullable parts stay null when the backend leaves them out.
 */
data class SignInDTO(
    @SerializedName("links")
    val links: SignInLinksDTO = SignInLinksDTO(),
    @SerializedName("free_visits")
    val freeVisits: Int = -1,
    @SerializedName("account_gate")
    val accountGate: AccountGateDTO? = null,
    @SerializedName("gigya")
    val gigya: Gigya? = null,
    @SerializedName("screens")
    val screens: List<HardGateScreenDTO>? = null,
    @SerializedName("reasons")
    val reasons: List<HardGateReasonDTO>? = null
) {
    /**
     * The Gigya settings used for registrations that belong to no brand.
     */
    data class Gigya(
        @SerializedName("defaults")
        val defaults: GigyaFeatureDTO? = null
    )
}

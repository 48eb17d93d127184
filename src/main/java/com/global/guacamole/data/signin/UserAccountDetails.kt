package com.global.guacamole.data.signin

import com.google.gson.annotations.SerializedName

/**
 * A signed-in or registering user's account. Date of birth is kept as day, month and year strings;
 * uid and its signature come from the account service once signed in.
 */
data class UserAccountDetails(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("uid_signature")
    val uidSignature: String = "",
    @SerializedName("uid_signature_timestamp")
    val uidSignatureTimestamp: String = "",
    @SerializedName("social_provider")
    val socialProvider: String = "",
    @SerializedName("first_name")
    val firstName: String = "",
    @SerializedName("last_name")
    val lastName: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("day")
    val day: String = "",
    @SerializedName("month")
    val month: String = "",
    @SerializedName("year")
    val year: String = "",
    @SerializedName("post_code")
    val postCode: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("telephone")
    val telephone: String = ""
) {
    /**
     * True while any detail the additional-data form asks for is missing: email, name, date of
     * birth, gender, country, and the postcode for UK accounts.
     */
    val isIncomplete: Boolean
        get() = email.isEmpty() || firstName.isEmpty() || day.isEmpty() || gender.isEmpty() ||
                country.isEmpty() || (country == Country.UK.code && postCode.isEmpty())
}

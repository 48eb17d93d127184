/*
 * Maps a Gigya account field by field into UserAccountDetails for the sign-up, missing-info and
 * account-reading handlers.
 */
package com.global.user.gigya

import com.gigya.android.sdk.account.models.GigyaAccount
import com.global.guacamole.data.signin.UserAccountDetails

/**
 * Turns a Gigya account into the app's account details; missing profile fields become "".
 */
object GigyaLocalAccountHelper {
    fun parseGigyaAccount(account: GigyaAccount): UserAccountDetails {
        val profile = account.profile
        // Birth numbers become decimal strings; for example, birthMonth 3 gives "3". A null
        // profile leaves every field except uid empty.
        return UserAccountDetails(
            uid = account.UID.orEmpty(),
            firstName = profile?.firstName.orEmpty(),
            lastName = profile?.lastName.orEmpty(),
            email = profile?.email.orEmpty(),
            day = profile?.birthDay?.toString().orEmpty(),
            month = profile?.birthMonth?.toString().orEmpty(),
            year = profile?.birthYear?.toString().orEmpty(),
            postCode = profile?.zip.orEmpty(),
            gender = profile?.gender.orEmpty(),
            country = profile?.country.orEmpty()
        )
    }
}

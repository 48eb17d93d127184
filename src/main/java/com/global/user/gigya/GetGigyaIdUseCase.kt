/*
 * Returns the uid of the stored signed-in account, or null when the sign-in model says no one is
 * signed in.
 */
package com.global.user.gigya

import com.global.guacamole.storage.UserPreferences
import com.global.user.models.ISignInUserModel

class GetGigyaIdUseCase(
    private val signInUserModel: ISignInUserModel,
    private val preferences: UserPreferences
) {
    operator fun invoke(): String? {
        return if (signInUserModel.isSignedIn()) {
            preferences.signedInAccount.get().uid
        } else {
            null
        }
    }
}

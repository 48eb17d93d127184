// Stand-in for the Gigya Android SDK, which the registry does not serve: an account's profile.
package com.gigya.android.sdk.account.models

class Profile {
    var email: String? = null
    var gender: String? = null
}

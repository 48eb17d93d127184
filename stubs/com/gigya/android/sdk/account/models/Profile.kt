// Stand-in for the Gigya Android SDK, which the registry does not serve: an account's profile.
package com.gigya.android.sdk.account.models

class Profile {
    var email: String? = null
    var gender: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthDay: Int? = null
    var birthMonth: Int? = null
    var birthYear: Int? = null
    var zip: String? = null
    var country: String? = null
}

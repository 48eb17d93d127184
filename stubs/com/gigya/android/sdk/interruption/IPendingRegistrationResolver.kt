// Stand-in for the Gigya Android SDK, which the registry does not serve: hands out the regToken of a
// registration that still lacks fields.
package com.gigya.android.sdk.interruption

interface IPendingRegistrationResolver {
    val regToken: String
}

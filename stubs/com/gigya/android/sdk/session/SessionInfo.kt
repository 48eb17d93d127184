// Stand-in for the Gigya Android SDK, which the registry does not serve: a sign-in session, whose
// token names the signed-in account.
package com.gigya.android.sdk.session

class SessionInfo(val sessionToken: String? = null)

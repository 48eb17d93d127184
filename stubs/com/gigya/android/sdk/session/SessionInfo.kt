// Stand-in for the Gigya Android SDK, which the registry does not serve: a sign-in session.
package com.gigya.android.sdk.session

class SessionInfo

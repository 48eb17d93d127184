// Stand-in for the Gigya Android SDK, which the registry does not serve: the account a call returns.
package com.gigya.android.sdk.account.models

import com.gigya.android.sdk.session.SessionInfo

open class GigyaAccount {
    var sessionInfo: SessionInfo? = null
    var profile: Profile? = null
    var UID: String? = null
}

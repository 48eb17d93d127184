// Stand-in for the Gigya Android SDK, which the registry does not serve: the callback of a login,
// which may also end in a pending registration or a cancel.
package com.gigya.android.sdk

import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver

abstract class GigyaLoginCallback<T> : GigyaCallback<T>() {
    open fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) {}

    open fun onOperationCanceled() {}
}

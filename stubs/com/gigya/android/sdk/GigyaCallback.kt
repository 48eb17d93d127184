// Stand-in for the Gigya Android SDK, which the registry does not serve: the result callback of an
// SDK call.
package com.gigya.android.sdk

import com.gigya.android.sdk.network.GigyaError

abstract class GigyaCallback<T> {
    abstract fun onSuccess(obj: T?)

    abstract fun onError(error: GigyaError?)
}

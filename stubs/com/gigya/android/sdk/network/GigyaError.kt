// Stand-in for the Gigya Android SDK, which the registry does not serve: the error a call reports.
package com.gigya.android.sdk.network

class GigyaError(
    val errorCode: Int,
    val localizedMessage: String?,
    val data: String? = null
) {
    override fun toString(): String = "GigyaError(errorCode=$errorCode, localizedMessage=$localizedMessage)"
}

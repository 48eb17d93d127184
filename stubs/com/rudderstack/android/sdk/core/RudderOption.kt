// Stand-in for the RudderStack Android SDK, which the registry does not serve: options sent with a
// call, such as external ids.
package com.rudderstack.android.sdk.core

class RudderOption {
    private val externalIds = mutableMapOf<String, String>()

    fun putExternalId(type: String, id: String): RudderOption = apply { externalIds[type] = id }
}

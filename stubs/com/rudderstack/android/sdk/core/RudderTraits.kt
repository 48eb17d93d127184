// Stand-in for the RudderStack Android SDK, which the registry does not serve: a user's traits.
package com.rudderstack.android.sdk.core

class RudderTraits {
    internal val values = mutableMapOf<String, Any>()

    fun put(key: String, value: Any): RudderTraits = apply { values[key] = value }
}

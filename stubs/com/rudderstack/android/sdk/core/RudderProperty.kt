// Stand-in for the RudderStack Android SDK, which the registry does not serve: an event's properties.
package com.rudderstack.android.sdk.core

class RudderProperty {
    private val values = mutableMapOf<String, Any>()

    fun putValue(map: Map<String, Any>): RudderProperty = apply { values.putAll(map) }

    fun getMap(): Map<String, Any> = values.toMap()
}

// Stand-in for the RudderStack Android SDK, which the registry does not serve: sends nothing (no
// network); each call is kept in memory, in order, in `sent`.
package com.rudderstack.android.sdk.core

import android.app.Application
import android.content.Context

class RudderClient(context: Context) {

    /** One sent call: its kind (track, screen, identify, reset), name or user id, and values. */
    data class Call(val type: String, val name: String?, val values: Map<String, Any> = emptyMap())

    val sent = mutableListOf<Call>()

    init {
        application = context.applicationContext as? Application
    }

    fun track(event: String, property: RudderProperty) {
        sent += Call("track", event, property.getMap())
    }

    fun screen(screenName: String, property: RudderProperty) {
        sent += Call("screen", screenName, property.getMap())
    }

    fun identify(traits: RudderTraits, option: RudderOption?) {
        sent += Call("identify", null, traits.values.toMap())
    }

    fun identify(userId: String, traits: RudderTraits, option: RudderOption?) {
        sent += Call("identify", userId, traits.values.toMap())
    }

    fun reset() {
        sent += Call("reset", null)
    }

    companion object {
        private var application: Application? = null

        /** The application of the last client made, or null before any. */
        @JvmStatic
        fun getApplication(): Application? = application
    }
}

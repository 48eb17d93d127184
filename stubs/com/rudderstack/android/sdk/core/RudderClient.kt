// Stand-in for the RudderStack Android SDK, which the registry does not serve: sends nothing (no
// network); events and identities are dropped.
package com.rudderstack.android.sdk.core

import android.app.Application
import android.content.Context

class RudderClient(context: Context) {

    init {
        application = context.applicationContext as? Application
    }

    fun track(event: String, property: RudderProperty) {}

    fun screen(screenName: String, property: RudderProperty) {}

    fun identify(traits: RudderTraits, option: RudderOption?) {}

    fun identify(userId: String, traits: RudderTraits, option: RudderOption?) {}

    fun reset() {}

    companion object {
        private var application: Application? = null

        /** The application of the last client made, or null before any. */
        @JvmStatic
        fun getApplication(): Application? = application
    }
}

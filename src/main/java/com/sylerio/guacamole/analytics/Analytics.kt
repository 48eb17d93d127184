/*
 * Implements AnalyticsLogger by forwarding each call to one or two facades. Before forwarding,
 * logEvent and logScreenEvent pass their vararg pairs through toProperties, which reads the user's
 * sign-in state at that moment, so that state is never cached here.
 */
package com.sylerio.guacamole.analytics

import android.os.Bundle
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.storage.UserPreferences
import com.global.logger.api.crashlytics.ICrashlyticsLogger

/**
 * The app's AnalyticsLogger: legacy events go to Firebase, all others to RudderStack, exceptions to
 * Crashlytics.
 */
class Analytics(
    private val firebaseAnalyticsFacade: FirebaseAnalyticsFacade,
    private val rudderStackAnalyticsFacade: RudderStackAnalyticsFacade,
    private val crashlyticsLogger: ICrashlyticsLogger,
    private val userPreferences: UserPreferences
) : AnalyticsLogger {

    @Deprecated("For existing legacy events that need to go to Firebase")
    override fun logLegacyEvent(eventName: String, bundle: Bundle) {
        firebaseAnalyticsFacade.logEvent(eventName, bundle)
    }

    override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) {
        // Example: logEvent("play", "station" to "s1", "id" to null) sends {station=s1,
        // loggedIn=current state}. A caller pair named loggedIn is replaced, since the added pair
        // goes in last.
        rudderStackAnalyticsFacade.logEvent(eventName, toProperties(properties))
    }

    override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) {
        rudderStackAnalyticsFacade.logScreenEvent(screenName, toProperties(properties))
    }

    override fun logException(throwable: Throwable) {
        // Crashlytics gets the throwable before RudderStack, so if the first call throws, the
        // second never runs.
        crashlyticsLogger.logException(throwable)
        rudderStackAnalyticsFacade.logException(throwable)
    }

    /**
     * Properties without a value are not sent; every event says whether a user is signed in.
     */
    private fun toProperties(properties: Array<out Pair<String, Any?>>): Map<String, Any> =
        properties.mapNotNull { (key, value) -> value?.let { key to it } }.toMap() +
            ("loggedIn" to userPreferences.signInState.get())
}

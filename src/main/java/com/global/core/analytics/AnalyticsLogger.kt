/*
 * Declares what every analytics sender offers: named events and screen events with key-value
 * properties, thrown errors, and a deprecated Bundle-based path.
 */
package com.global.core.analytics

import android.os.Bundle

/**
 * Sends analytics events. Feature analytics wrap one and delegate to it.
 */
interface AnalyticsLogger {
    @Deprecated("For existing legacy events that need to go to Firebase. " +
            "For anything new please use logEvent(String, Map<String, Any>) which sends the " +
            "event to Rudderstack")
    /**
     * bundle defaults to an empty Bundle, so a legacy event can be sent by name alone.
     */
    fun logLegacyEvent(eventName: String, bundle: Bundle = Bundle())

    fun logEvent(eventName: String, vararg properties: Pair<String, Any?>)

    fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>)

    fun logException(throwable: Throwable)
}

package com.global.analytics.api

import android.os.Bundle

/**
 * Sends analytics events to Firebase.
 */
interface FirebaseAnalyticsFacade {
    fun logEvent(key: String, value: Bundle)
}

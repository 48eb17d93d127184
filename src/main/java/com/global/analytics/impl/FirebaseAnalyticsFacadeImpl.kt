/*
 * Sends analytics events to Firebase Analytics behind the FirebaseAnalyticsFacade interface.
 * logEvent first hands the event to devLogging, which writes it to the debug log and, when display
 * analytics is enabled, shows it as a long toast. It then forwards the same key and bundle to
 * Firebase.
 */
package com.global.analytics.impl

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.logger.api.android_logger.Logger
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsFacadeImpl(
    private val context: Context,
    private val featuresConfigModel: IFeaturesConfigModel
) : FirebaseAnalyticsFacade {

    override fun logEvent(key: String, value: Bundle) {
        devLogging(key, value)
        FirebaseAnalytics.getInstance(context).logEvent(key, value)
    }

    /**
     * Renders each key with its value inside list brackets, e.g. [screen: home, id: 3].
     */
    private fun Bundle.toPrettyString(): String {
        return keySet().map { "$it: ${this[it]}" }.toString()
    }

    private fun devLogging(key: String, value: Bundle) {
        LOG.d("Sending event $key: ${value.toPrettyString()}")
        // The flag is read on every event, so changing it affects the next event sent.
        if (featuresConfigModel.isDisplayAnalyticsEnabled()) {
            Toast.makeText(context, key + "\n\n" + value.toPrettyString(), Toast.LENGTH_LONG).show()
        }
    }

    private companion object {
        val LOG = Logger.FACTORY.create("ANALYTICS-", FirebaseAnalyticsFacadeImpl::class)
    }
}

/*
 * Sends analytics events to Firebase Analytics and first echoes each event for development use.
 * logEvent calls devLogging, which always writes a debug log line and also shows a long toast when
 * the features config enables analytics display. It then hands the same key and bundle to the
 * FirebaseAnalytics instance for the injected context.
 */
package com.sylerio.guacamole.analytics

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.types.Logger
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class FirebaseAnalyticsFacade @Inject constructor(
    private val context: Context,
    private val featuresConfigModel: IFeaturesConfigModel
) {

    fun logEvent(key: String, value: Bundle) {
        devLogging(key, value)
        FirebaseAnalytics.getInstance(context).logEvent(key, value)
    }

    /**
     * Renders a bundle as a list string in keySet order. For example, keys a=1 and b=x give "[a:
     * 1, b: x]".
     */
    private fun Bundle.toPrettyString() =
            keySet().map { "$it: ${get(it)}" }.toString()

    private fun devLogging(key: String, value: Bundle) {
        LOG.d("Sending event $key: ${value.toPrettyString()}")
        // The flag is read again for each event, and the toast uses the injected context.
        if (featuresConfigModel.isDisplayAnalyticsEnabled) {
            Toast.makeText(context, "$key\n\n${value.toPrettyString()}", Toast.LENGTH_LONG).show()
        }
    }

    private companion object {
        @Deprecated("use DI when possible",
                ReplaceWith("AppModule.providesLoggerFactory"))
        private val LOG = Logger.FACTORY.create("ANALYTICS-", FirebaseAnalyticsFacade::class)
    }
}

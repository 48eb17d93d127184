/*
 * Each call builds a new RudderClient over the given context; nothing is cached or shared here.
 */
package com.sylerio.guacamole.analytics

import android.content.Context
import com.rudderstack.android.sdk.core.RudderClient

/**
 * Makes the app's RudderStack client.
 */
object RudderClientProvider {
    fun provideRudderClient(context: Context): RudderClient = RudderClient(context)
}

package com.sylerio.guacamole

import com.sylerio.guacamole.utils.TelephonyIntentDispatcher

import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Holds the application context, so it keeps no Activity alive.
 */
val TelephonyIntentDispatcherDefinition: Definition<TelephonyIntentDispatcher> = {
    TelephonyIntentDispatcher(androidApplication().applicationContext)
}

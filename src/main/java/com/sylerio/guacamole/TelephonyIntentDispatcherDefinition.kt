package com.sylerio.guacamole

import android.content.Context
import com.sylerio.guacamole.utils.TelephonyIntentDispatcher

/**
 * The dispatcher starts its activities from the application context it is given.
 */
internal fun telephonyIntentDispatcherDefinition(context: Context): TelephonyIntentDispatcher =
    TelephonyIntentDispatcher(context)

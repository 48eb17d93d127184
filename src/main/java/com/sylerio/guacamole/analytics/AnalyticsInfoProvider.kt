package com.sylerio.guacamole.analytics

import android.content.Context
import com.global.core.advertising.IAnalyticsInfoProvider
import javax.inject.Inject

/**
 * The app's source of the device and user information sent with analytics, over the app's context.
 */
class AnalyticsInfoProvider @Inject constructor(
    @Suppress("unused") private val context: Context
) : IAnalyticsInfoProvider

package com.sylerio.guacamole.analytics

import com.global.core.AdInfoProvider
import com.global.core.advertising.IAnalyticsInfoProvider

/**
 * The advertising information sent with ad requests, taken from the analytics information.
 */
class AdInfo(
    @Suppress("unused") private val analyticsInfoProvider: IAnalyticsInfoProvider
) : AdInfoProvider

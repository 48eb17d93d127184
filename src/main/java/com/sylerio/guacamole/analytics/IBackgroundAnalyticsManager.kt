package com.sylerio.guacamole.analytics

import com.global.core.analytics.IBackgroundAnalytics

/**
 * Starts and stops all background analytics together.
 */
interface IBackgroundAnalyticsManager : IBackgroundAnalytics

package com.global.core.advertising

/**
 * Source of the device and user information sent with analytics.
 */
interface IAnalyticsInfoProvider

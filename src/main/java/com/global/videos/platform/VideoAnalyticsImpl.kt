package com.global.videos.platform

/**
 * The brand hub's analytics, which reports the video events.
 */
typealias VideoAnalyticsImpl = com.global.brandhub.BrandHubAnalytics.Impl

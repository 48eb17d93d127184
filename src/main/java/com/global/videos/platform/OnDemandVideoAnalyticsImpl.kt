package com.global.videos.platform

/**
 * The brand hub's on-demand video analytics, under the name the videos module gives it.
 */
typealias OnDemandVideoAnalyticsImpl = com.global.brandhub.video.OnDemandVideoAnalyticsImpl

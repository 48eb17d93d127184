package com.global.videos.domain

/**
 * The brand hub's on-demand video analytics, under the name the videos module gives it.
 */
typealias OnDemandVideoAnalytics = com.global.brandhub.video.OnDemandVideoAnalytics

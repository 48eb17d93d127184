package com.global.videos.domain

/**
 * The video events the full-screen player reports; the brand hub's analytics holds them.
 */
typealias VideoAnalytics = com.global.brandhub.BrandHubAnalytics

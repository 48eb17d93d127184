package com.global.cast.api.data

/**
 * The Cast session events that analytics report.
 */
enum class CastSessionLifecycle {
    STARTED,
    RESUMED,
    ENDED,
}

package com.global.core.analytics.data

/**
 * The part of the product an event comes from; value is the name sent with the event.
 */
enum class Subplatform(val value: String) {
    APP("app")
}

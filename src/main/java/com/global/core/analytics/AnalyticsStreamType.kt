package com.global.core.analytics

/**
 * The kind of stream an audio event is about; streamName is the value sent with the event.
 */
enum class AnalyticsStreamType(val streamName: String) {
    LIVE_RADIO("live_radio"),
    CATCH_UP("catch_up")
}

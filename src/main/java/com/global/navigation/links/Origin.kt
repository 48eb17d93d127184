package com.global.navigation.links

/**
 * Where a video was opened from; screenName is the value analytics report.
 */
enum class Origin(val screenName: String) {
    HOME_HUB("home_hub"),
    BRAND_HUB("brand_hub"),
    UNKNOWN("unknown")
}

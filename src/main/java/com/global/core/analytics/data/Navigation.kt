package com.global.core.analytics.data

/**
 * The main sections a user navigates to; value is the name sent with the event.
 */
enum class Navigation(val value: String) {
    HOME("home"),
    MY_LIBRARY("my_library"),
    PLAYLISTS("playlists"),
    PODCASTS("podcasts"),
    SCHEDULE("schedule"),
    STATION_SELECTOR("station_selector"),
    VIDEO_HUB("video_hub")
}

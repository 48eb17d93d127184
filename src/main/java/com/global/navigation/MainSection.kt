package com.global.navigation

/**
 * The sections of the main screen, one per bottom navigation tab. The title names the section
 * where a screen shows it, e.g. the My Library pager.
 */
enum class MainSection(val title: String) {
    HOME("Home"),
    BRANDHUB("Stations"),
    CATCH_UP("Catch Up"),
    PODCASTS("Podcasts"),
    PLAYLISTS("Playlists"),
    VIDEO_HUB("Videos"),
    MY_LIBRARY("My Library")
}

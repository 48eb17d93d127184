package com.global.navigation.links

/**
 * The page a podcast screen was opened from.
 */
enum class PodcastPageOrigin {
    MY_LIBRARY,
    OTHER
}

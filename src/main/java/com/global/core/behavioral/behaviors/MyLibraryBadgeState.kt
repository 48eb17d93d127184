package com.global.core.behavioral.behaviors

/**
 * What the My Library badge flags as new. Stored by ordinal, so the order must not change.
 */
enum class MyLibraryBadgeState {
    CLEAR,
    PODCAST,
    CATCHUP,
    PODCAST_AND_CATCHUP
}

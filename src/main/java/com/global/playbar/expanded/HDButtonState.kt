package com.global.playbar.expanded

/**
 * The HD button: hidden, or shown with HD on (ACTIVE) or off (INACTIVE); the _DISABLED forms show
 * the setting on a stream where it can't be changed.
 */
enum class HDButtonState {
    GONE,
    ACTIVE,
    INACTIVE,
    ACTIVE_DISABLED,
    INACTIVE_DISABLED,
}

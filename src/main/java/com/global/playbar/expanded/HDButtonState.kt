package com.global.playbar.expanded

/**
 * The HD button: hidden, or shown with HD on (ACTIVE) or off (INACTIVE).
 */
enum class HDButtonState {
    GONE,
    ACTIVE,
    INACTIVE,
}

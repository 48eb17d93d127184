package com.global.design_system.button

/**
 * What a button sits on: the screen's surface, or a coloured background (ON), which flips its
 * colours.
 */
enum class Level {
    SURFACE,
    ON
}

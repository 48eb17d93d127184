package com.global.ui_components.compose

/**
 * Screen width classes: under 600dp MOBILE, 600 to 839dp MEDIUM_TABLET, 840dp and up LARGE_TABLET.
 */
enum class ScreenSize {
    MOBILE,
    MEDIUM_TABLET,
    LARGE_TABLET
}

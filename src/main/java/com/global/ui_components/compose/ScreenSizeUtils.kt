/*
 * Sorts the current screen into one of three ScreenSize buckets by its width in dp, and builds the
 * other checks and value pickers on that one result. Every public function goes through
 * screenSize(), which reads LocalConfiguration, so results follow the configuration of the calling
 * composition. Only width picks the bucket. Height is read only by isPhoneInLandscapeMode, and
 * only for the MOBILE bucket. All public functions are marked deprecated in favour of
 * WindowSizeClass.
 */
package com.global.ui_components.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle

/**
 * Both width thresholds are inclusive lower bounds, checked from largest to smallest in
 * screenSize(). For example, 840 dp gives LARGE_TABLET and 839 dp gives MEDIUM_TABLET.
 */
private const val LARGE_TABLET_WIDTH_DP = 840

private const val MEDIUM_TABLET_WIDTH_DP = 600

/**
 * The landscape check uses a strict less-than against this height, so exactly 480 dp does not
 * count as landscape.
 */
private const val MOBILE_LANDSCAPE_HEIGHT_DP = 480

@Deprecated(
    message = "Size calculations should use window metrics and follow Android guidelines:" +
        "https://developer.android.com/develop/ui/compose/layouts/adaptive/support-different-screen-sizes",
    replaceWith = ReplaceWith(expression = "WindowSizeClass")
)
@Composable
fun isAnySizeTablet(): Boolean {
    // Returns true for both tablet buckets, which means any width of 600 dp or more.
    return when (screenSize()) {
        ScreenSize.MEDIUM_TABLET,
        ScreenSize.LARGE_TABLET -> true

        else -> false
    }
}

@Deprecated(
    message = "Size calculations should use window metrics and follow Android guidelines:" +
        "https://developer.android.com/develop/ui/compose/layouts/adaptive/support-different-screen-sizes",
    replaceWith = ReplaceWith(expression = "WindowSizeClass")
)
@Composable
fun isPhoneInLandscapeMode(): Boolean {
    // Width is checked before height. For example, at 732 x 412 dp the width makes the bucket
    // MEDIUM_TABLET, so this returns false. It returns true only when width is below 600 and
    // height is below 480.
    val screenHeight = LocalConfiguration.current.screenHeightDp

    return when (screenSize()) {
        ScreenSize.MOBILE -> screenHeight.isMobileInLandscapeMode()

        else -> false
    }
}

@Deprecated(
    message = "Size calculations should use window metrics and follow Android guidelines:" +
        "https://developer.android.com/develop/ui/compose/layouts/adaptive/support-different-screen-sizes",
    replaceWith = ReplaceWith(expression = "WindowSizeClass")
)
@Composable
fun isMediumTablet(): Boolean {
    return when (screenSize()) {
        ScreenSize.MEDIUM_TABLET -> true
        else -> false
    }
}

@Deprecated(
    message = "Size calculations should use window metrics and follow Android guidelines:" +
        "https://developer.android.com/develop/ui/compose/layouts/adaptive/support-different-screen-sizes",
    replaceWith = ReplaceWith(expression = "WindowSizeClass")
)
@Composable
fun isLargeTablet(): Boolean {
    return when (screenSize()) {
        ScreenSize.LARGE_TABLET -> true
        else -> false
    }
}

@Deprecated(
    message = "Size calculations should use window metrics and follow Android guidelines:" +
        "https://developer.android.com/develop/ui/compose/layouts/adaptive/support-different-screen-sizes",
    replaceWith = ReplaceWith(expression = "WindowSizeClass")
)
@Composable
fun textStyle(
    mobileStyle: TextStyle,
    tabletStyle: TextStyle,
    largeTabletStyle: TextStyle
): TextStyle {
    // This when has no else branch, so it must cover every ScreenSize value. Adding a value means
    // adding a branch here and in viewTextStyle.
    return when (screenSize()) {
        ScreenSize.MOBILE -> mobileStyle
        ScreenSize.MEDIUM_TABLET -> tabletStyle
        ScreenSize.LARGE_TABLET -> largeTabletStyle
    }
}

@Deprecated(
    message = "Size calculations should use window metrics and follow Android guidelines:" +
        "https://developer.android.com/develop/ui/compose/layouts/adaptive/support-different-screen-sizes",
    replaceWith = ReplaceWith(expression = "WindowSizeClass")
)
@Composable
fun viewTextStyle(
    mobileValue: Int,
    tabletValue: Int,
    largeTabletValue: Int
): Int {
    // Makes the same choice as textStyle but returns an Int. The unit of the values is left to the
    // caller.
    return when (screenSize()) {
        ScreenSize.MOBILE -> mobileValue
        ScreenSize.MEDIUM_TABLET -> tabletValue
        ScreenSize.LARGE_TABLET -> largeTabletValue
    }
}

@Deprecated(
    message = "Size calculations should use window metrics and follow Android guidelines:" +
        "https://developer.android.com/develop/ui/compose/layouts/adaptive/support-different-screen-sizes",
    replaceWith = ReplaceWith(expression = "WindowSizeClass")
)
@Composable
fun screenSize(): ScreenSize {
    // screenWidthDp is the width in the current orientation, so rotating the device can move it to
    // a different bucket.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    return when {
        screenWidth >= LARGE_TABLET_WIDTH_DP -> ScreenSize.LARGE_TABLET
        screenWidth >= MEDIUM_TABLET_WIDTH_DP -> ScreenSize.MEDIUM_TABLET
        else -> ScreenSize.MOBILE
    }
}

/**
 * The receiver is the screen height in dp.
 */
private fun Int.isMobileInLandscapeMode(): Boolean {
    return this < MOBILE_LANDSCAPE_HEIGHT_DP
}

/*
 * Builds overlay state transitions: each factory captures its arguments and returns a lambda that
 * maps a previous OverlayState to a new one via copy, so fields it does not name carry over. A
 * tick starts the countdown, while finish, dismiss and video selection clear it and request
 * dismissal.
 */
package com.global.videos.ui

fun initialReducer(
    isPlayNextSwitchOn: Boolean,
) = { previousState: OverlayState ->
    previousState.copy(isPlayNextSwitchOn = isPlayNextSwitchOn)
}

fun countDownTickReducer(remainingSeconds: Int) =
    { previousState: OverlayState ->
        previousState.copy(isCountDownActive = true, autoPlayCountDownRemainingSeconds = remainingSeconds, shouldDismiss = false)
    }

fun countDownFinishedReducer() = { previousState: OverlayState ->
    previousState.copy(isCountDownActive = false, autoPlayCountDownRemainingSeconds = null, shouldDismiss = true)
}

/**
 * Like scrolling, toggling the switch stops any running countdown but leaves the overlay shown.
 */
fun playNextCheckedChangeReducer(isPlayNextSwitchOn: Boolean) =
    { previousState: OverlayState ->
        previousState.copy(isCountDownActive = false, autoPlayCountDownRemainingSeconds = null, shouldDismiss = false, isPlayNextSwitchOn = isPlayNextSwitchOn)
    }

fun scrollReducer() = { previousState: OverlayState ->
    previousState.copy(isCountDownActive = false, autoPlayCountDownRemainingSeconds = null, shouldDismiss = false)
}

fun dismissReducer() = { previousState: OverlayState ->
    previousState.copy(isCountDownActive = false, autoPlayCountDownRemainingSeconds = null, shouldDismiss = true)
}

fun videoSelectedReducer() = { previousState: OverlayState ->
    previousState.copy(isCountDownActive = false, autoPlayCountDownRemainingSeconds = null, shouldDismiss = true)
}

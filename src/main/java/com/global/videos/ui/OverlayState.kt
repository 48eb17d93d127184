package com.global.videos.ui

/**
 * The overlay over a finished video: the play-next switch and its auto-play countdown.
 */
data class OverlayState(
    val isPlayNextSwitchOn: Boolean,
    val isCountDownActive: Boolean,
    val autoPlayCountDownRemainingSeconds: Int?,
    val shouldDismiss: Boolean
)

/*
 * Snapshot of seek-bar state: user, live and total positions, each as milliseconds plus a display
 * string, with a visibility case choosing how the bar shows.
 */
package com.global.playbar.playback

data class SeekInfo(
    val visibility: VisibilityState,
    val userProgress: String,
    val userProgressMillis: Int,
    val duration: String,
    val durationMillis: Int,
    val liveProgressMillis: Int,
    val liveProgress: String,
    val restrictUserSeekToSecondaryProgress: Boolean = false,
) {
    sealed class VisibilityState {
        data object Cast : VisibilityState()
        data object Enabled : VisibilityState()
        data object Disabled : VisibilityState()
        data object Hidden : VisibilityState()
    }

    companion object {
        /**
         * Arguments are positional, and live millis come before the live label, unlike the other
         * pairs.
         */
        val EMPTY: SeekInfo = SeekInfo(
            VisibilityState.Hidden,
            "",
            0,
            "",
            0,
            0,
            "",
        )
    }
}

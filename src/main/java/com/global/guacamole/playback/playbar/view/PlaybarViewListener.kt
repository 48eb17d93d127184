package com.global.guacamole.playback.playbar.view

/**
 * The playbar's controls, as a presenter hears them.
 */
interface PlaybarViewListener {
    fun onPlayClicked()

    fun onPauseClicked()

    fun onStopClicked()

    fun onSkipClicked()

    fun onReturnToLiveClicked()

    fun onPlaybarClicked()
}

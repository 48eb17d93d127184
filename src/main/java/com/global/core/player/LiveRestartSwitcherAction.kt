package com.global.core.player

/**
 * What the live-restart control asks of the current stream: start the programme from its
 * beginning, pause, or rewind.
 */
sealed class LiveRestartSwitcherAction {
    object Restart : LiveRestartSwitcherAction()

    object Pause : LiveRestartSwitcherAction()

    object Rewind : LiveRestartSwitcherAction()
}

package com.sylerio.audioservice.service.actions

import com.global.core.player.LiveRestartSwitcherAction

/**
 * What the media service's own actions (notification, car, media buttons) ask of the player
 * models.
 */
interface PlaybackActionsHandler {
    fun skipFromNotification()

    fun playLiveStream()

    fun switchToLiveRestartMode(action: LiveRestartSwitcherAction)

    fun fastForward()

    fun rewind()
}

package com.global.cast.api.data

/**
 * Where audio plays: this device or a Cast device (the app's playback target).
 */
typealias PlaybackTarget = com.global.guacamole.playback.PlaybackTarget

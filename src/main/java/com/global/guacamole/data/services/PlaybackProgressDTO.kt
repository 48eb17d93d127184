package com.global.guacamole.data.services

/**
 * The playback-progress events settings. No caller reads a field of it yet, so it holds none.
 */
class PlaybackProgressDTO

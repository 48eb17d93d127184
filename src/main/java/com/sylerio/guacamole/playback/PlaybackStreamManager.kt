package com.sylerio.guacamole.playback

import com.global.corecontracts.playback.AudioStreamListener

/**
 * Sends the playback analytics of the stream statuses that it is told of while started.
 */
interface PlaybackStreamManager : AudioStreamListener

package com.sylerio.guacamole.playback.service

import com.global.guacamole.playback.streams.StreamType

/**
 * The stream types a Cast receiver plays: live radio (and a restarted show) and audio on demand.
 */
val castableStreamTypes = setOf(StreamType.LIVE, StreamType.LIVE_RESTART, StreamType.CATCH_UP, StreamType.PODCAST)

package com.sylerio.audioservice.notification

import com.global.guacamole.playback.streams.StreamType

/**
 * Picks the notification strategy of a stream type.
 */
interface NotificationStrategyFactory {

    /**
     * Null for a type that has no strategy here.
     */
    fun getStrategy(streamType: StreamType): INotificationStrategy?
}

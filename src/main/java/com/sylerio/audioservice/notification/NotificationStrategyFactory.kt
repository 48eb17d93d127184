package com.sylerio.audioservice.notification

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

/**
 * Picks the notification strategy of a stream: by its type, and for a brand's or a playlist's
 * stream, that brand's or playlist's own.
 */
interface NotificationStrategyFactory {

    /**
     * Null for a stream that has no strategy here.
     */
    fun getStrategy(streamIdentifier: StreamIdentifier<*>): INotificationStrategy?
}

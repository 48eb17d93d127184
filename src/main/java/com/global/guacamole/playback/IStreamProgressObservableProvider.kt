package com.global.guacamole.playback

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

/**
 * Picks the progress source that fits the stream: live shows count from the schedule, the rest
 * from the player.
 */
interface IStreamProgressObservableProvider {
    fun getObservable(streamIdentifier: StreamIdentifier<*>): IStreamProgressObservable
}

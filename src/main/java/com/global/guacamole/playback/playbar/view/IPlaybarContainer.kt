package com.global.guacamole.playback.playbar.view

import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable

/**
 * A screen that holds the playbar and shows the one that fits the stream.
 */
interface IPlaybarContainer {
    fun showLivePlaybar(identifier: LiveStreamIdentifier)

    fun showLiveRestartPlaybar(identifier: LiveRestartStreamIdentifier)

    fun showMyRadioPlaybar(identifier: MyRadioStreamIdentifier)

    fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>)

    fun <S : Serializable, T : StreamModel<out S>> showPlaybar(streamModel: T)

    fun hidePlaybar()

    /**
     * Hides the playbar unless it is the one of [streamIdentifier].
     */
    fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>)
}

/*
 * Contract that each playbar data type implements: the stream identifier, its control flags,
 * streams of metadata and playback origin, and the values used for analytics.
 */
package com.global.playbar.data

import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.expanded.ExpandedPlaybarState

import io.reactivex.Observable

/**
 * Provides data about what should be displayed in the playbar depending on the
 * current [StreamIdentifier].
 *
 */
interface PlaybarDataInteractor<out T : StreamIdentifier<*>> {
    val streamIdentifier: T
    val controls: PlaybarControls
    /**
     * Derived from the identifier, so implementations need not override it.
     */
    val streamType: StreamType
        get() = streamIdentifier.streamType
    val metadata: Observable<PlaybarMetadata>
    val playbackOrigin: Observable<AudioPlaybackOrigin>
    /**
     * Defaults to Gone for every state; implementations override it to show a status label.
     */
    fun getLabelStatus(state: StreamStatus.State): ExpandedPlaybarState.StatusLabelState = ExpandedPlaybarState.StatusLabelState.Gone
    val analyticsExtras: Map<String, String>
    val analyticsName: String
    val streamUniversalId: String
}

/*
 * Pairs a stream identifier with a playback state and the same request context and defaults as
 * StreamInfo. The extension properties in StreamStatusKt read only the state.
 */
package com.global.guacamole.playback.streams

import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

@Deprecated(
    message = "Do not use for new implementations. To be replaced by accessors on each property"
)
data class StreamStatus(
    val streamIdentifier: StreamIdentifier<*>,
    val state: State,
    val origin: String? = null,
    val screenIdentifier: String? = null,
    val referrerParameters: ReferrerParameters = ReferrerParameters.empty,
    val playbackTrigger: PlaybackTrigger = PlaybackTrigger.USER_CLICK,
    val playNext: Boolean = false,
    val previousId: String? = null
) {
    /**
     * Those extensions treat BUFFERING as both playing and loading, and PAUSED as stopped.
     */
    enum class State {
        PRELOADING,
        BUFFERING,
        PLAYING,
        PAUSED,
        STOPPED,
        UNKNOWN;
    }

    companion object {
        /**
         * A stopped placeholder on StreamIdentifier.NONE with blank origin and screen. Because
         * these are blank rather than null, it is not equal to a status built with the defaults.
         */
        val EMPTY = StreamStatus(
            StreamIdentifier.NONE!!,
            State.STOPPED,
            "",
            "",
            ReferrerParameters.empty,
            PlaybackTrigger.USER_CLICK
        )
    }
}

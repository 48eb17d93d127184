/*
 * Bundles a stream identifier with the context of a playback request: its origin, screen, referrer
 * data, trigger, and whether it plays next after a previous item. Omitted fields default to null,
 * empty referrers, a user click and false.
 */
package com.global.guacamole.playback.streams

import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import java.io.Serializable

data class StreamInfo<out T : Serializable>(
    val streamIdentifier: StreamIdentifier<T>,
    val origin: String? = null,
    val screenIdentifier: String? = null,
    val referrerParameters: ReferrerParameters = ReferrerParameters.empty,
    val playbackTrigger: PlaybackTrigger = PlaybackTrigger.USER_CLICK,
    val playNext: Boolean = false,
    val previousId: String? = null
) {
    companion object {
        /**
         * A placeholder on StreamIdentifier.NONE whose origin and screen are blank strings rather
         * than null.
         */
        val empty: StreamInfo<Serializable> = StreamInfo(
            StreamIdentifier.NONE!!,
            "",
            "",
            ReferrerParameters.empty,
            PlaybackTrigger.USER_CLICK
        )
    }
}

/*
 * Identifies a live video stream by a string id, with a title and a mutable brand.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

class LiveVideoStreamIdentifier(var brandData: BrandData?, override val id: String, val title: String) : StreamIdentifier<Serializable>(StreamType.LIVE_VIDEO, id), StringStreamIdentifier {
    companion object {
        /**
         * Works on any identifier through toString of its id, with no check of the stream type.
         */
        fun getLiveVideoId(streamIdentifier: StreamIdentifier<*>): String {
            return streamIdentifier.id.toString()
        }
    }
}

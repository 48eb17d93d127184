package com.global.guacamole.playback.streams

import java.io.Serializable
import java.util.Date

/**
 * A catch-up episode of a brand's show, aired from startDate to endDate.
 */
data class CatchUpModel(
    val id: String,
    val title: String,
    val showId: String,
    val showTitle: String,
    val brandId: Int,
    val brandTitle: String,
    val stationId: Int,
    val imageUrl: String,
    val startDate: Date,
    val endDate: Date,
    val universalLink: String,
    // The episode's audio: its remote file, or the downloaded file when the origin is LOCAL.
    val streamUrl: String = ""
) : Serializable {
    /**
     * The length of the show's slot.
     */
    val durationMs: Long
        get() = endDate.time - startDate.time
}

/**
 * A catch-up episode as a stream: REMOTE unless it plays its downloaded file.
 */
data class CatchUpStreamModel(
    val model: CatchUpModel,
    val origin: AudioPlaybackOrigin = AudioPlaybackOrigin.REMOTE
) : StreamModel<CatchUpModel> {
    override val streamType: StreamType
        get() = StreamType.CATCH_UP
    override val data: CatchUpModel
        get() = model
    override val audioPlaybackOrigin: AudioPlaybackOrigin
        get() = origin
}

package com.global.guacamole.playback.streams

import com.global.core.analytics.data.ReferrerParameters
import com.global.core.analytics.data.Subplatform
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.LiveRestartSwitcherAction
import com.global.guacamole.brand.BrandData
import com.global.guacamole.utils.annotations.UnsafeApi
import java.io.Serializable

/**
 * The one entry point for playback: it routes each request to the player model of the stream
 * being played and remembers what is playing in [streamInfo].
 */
interface IStreamMultiplexer {
    val streamInfo: StreamInfo<*>

    val currentStreamModel: IStreamPlayerModel

    var playbackSpeed: Float

    /**
     * The player's position, or null when it cannot be read.
     */
    fun getCurrentPositionMs(): Long?

    /**
     * Plays from [offsetMs]; the playback speed goes back to normal when the stream changes and
     * [restartPlaybackSpeed] is set.
     */
    fun <T : Serializable> play(streamInfo: StreamInfo<T>, offsetMs: Long = 0L, restartPlaybackSpeed: Boolean = true)

    /**
     * Loads the stream at [offsetMs] without starting it.
     */
    fun <T : Serializable> prepare(streamInfo: StreamInfo<T>, offsetMs: Long = 0L)

    fun playPodcast(
        streamModel: StreamModel<*>,
        screenIdentifier: String? = null,
        referrerParameters: ReferrerParameters = ReferrerParameters.empty,
        playbackTrigger: PlaybackTrigger = PlaybackTrigger.USER_CLICK,
        playNext: Boolean = false,
        previousId: String? = null,
        restartPlaybackSpeed: Boolean = true
    )

    fun playPlaylist(
        playlistModel: PlaylistStreamModel,
        screenIdentifier: String? = null,
        referrerParameters: ReferrerParameters = ReferrerParameters.empty
    )

    fun playLiveVideo(brandData: BrandData?, liveVideoUrl: String, liveVideoTitle: String)

    fun playOnDemandVideo(href: String, title: String, videoUrl: String)

    /**
     * Plays the brand's live stream and records it as the last played brand.
     */
    fun playLive(brandData: BrandData, subplatform: Subplatform = Subplatform.APP)

    fun prepareLive(brandData: BrandData)

    fun playCatchUp(
        streamModel: CatchUpStreamModel,
        offsetMs: Long = 0L,
        screenIdentifier: String? = null,
        origin: String? = null,
        referrerParameters: ReferrerParameters = ReferrerParameters.empty
    )

    fun resume()

    fun pause()

    fun stop()

    fun skip()

    fun skipFromNotification()

    fun seekForward()

    fun seekBack()

    fun fastForward()

    fun rewind()

    fun seekTo(positionMs: Int)

    /**
     * Pauses streams that can be resumed where they were; stops the others.
     */
    fun pauseOrStopAudio()

    /**
     * Stops audio for something else to play (a video); [resumeAudio] brings it back.
     */
    @UnsafeApi
    fun stopAudio()

    fun resumeAudio()

    fun switchToLiveRestartMode(action: LiveRestartSwitcherAction)

    /**
     * Goes back to the live stream of the brand being played, if any.
     */
    fun playLiveStream()
}

/*
 * Turns each kind of playback request (live, catch-up, podcast, playlist, live or on-demand video)
 * into a StreamInfo, fetches the player model for its identifier, attaches that model to the
 * shared audio player and forwards play or prepare to it. The multiplexer holds the current
 * StreamInfo and model; pause, resume, skip and live-restart actions go to the model, while stop
 * and all seeks go straight to the audio player. A playback stack keeps interrupted audio streams:
 * stopAudio pushes the current identifier, resumeAudio pops it to restore playback, and starting
 * non-video playback clears it. Playback speed is kept on the audio player and is reset to the
 * default when a different stream starts with the reset flag set.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.car.api.common.CarConnectionState
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.analytics.data.Subplatform
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.LiveRestartSwitcherAction
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.OnDemandVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.guacamole.types.Mapper
import com.global.guacamole.utils.annotations.UnsafeApi
import com.global.guacamole.utils.data.putIfAbsent
import com.sylerio.audioservice.service.actions.PlaybackActionsHandler
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import com.sylerio.guacamole.audio.PlaybackStack
import java.io.Serializable
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Routes playback requests to the stream player model that matches the current stream identifier.
 */
@Singleton
open class StreamMultiplexer @Inject constructor(
    private val preferences: LastPlayedPreferences,
    private val audioPlayer: AudioPlayerConnection,
    private val createModel: (StreamIdentifier<@JvmSuppressWildcards Serializable>) -> IStreamPlayerModel,
    private val playbackStack: PlaybackStack,
    private val carConnectionState: CarConnectionState,
    private val getStreamDurationUseCase: GetStreamDurationUseCase,
    private val logger: AnalyticsLogger
) : IStreamMultiplexer, PlaybackActionsHandler {

    /**
     * The StreamInfo last passed to play or prepare; it starts as StreamInfo.empty and is what
     * play compares against to decide on a speed reset.
     */
    private var mStreamInfo: StreamInfo<*> = StreamInfo.empty

    /**
     * Replaced only through setStreamPlayerModel, which detaches the old model first, or
     * setEmptyStream, which detaches it and leaves EMPTY unattached.
     */
    private var mCurrentStreamModel: IStreamPlayerModel = IStreamPlayerModel.EMPTY

    override val streamInfo: StreamInfo<*>
        get() = mStreamInfo

    override val currentStreamModel: IStreamPlayerModel
        get() = mCurrentStreamModel

    /**
     * Any exception from the audio player is turned into null, so callers must treat null as an
     * unknown position.
     */
    override fun getCurrentPositionMs() = try {
        audioPlayer.currentPositionMs
    } catch (e: Exception) {
        null
    }

    /**
     * The comparison with this.streamInfo has to run before fetchAndSetStreamPlayerModel, which
     * overwrites it; afterwards the two would always be equal and the speed would never reset.
     */
    override fun <T : Serializable> play(streamInfo: StreamInfo<T>, offsetMs: Long, restartPlaybackSpeed: Boolean) {
        if (streamInfo != this.streamInfo && restartPlaybackSpeed) {
            resetPlaybackSpeed()
        }
        fetchAndSetStreamPlayerModel(streamInfo)
        currentStreamModel.play(streamInfo.streamIdentifier, offsetMs)
        // Video streams leave the playback stack untouched, so interrupted audio can still be
        // restored after the video.
        if (!isVideoStreamIdentifier(streamInfo.streamIdentifier)) {
            playbackStack.clear()
        }
    }

    /**
     * Unlike play, this never resets playback speed, and it also keeps the stack for live-restart
     * identifiers.
     */
    override fun <T: Serializable> prepare(streamInfo: StreamInfo<T>, offsetMs: Long) {
        fetchAndSetStreamPlayerModel(streamInfo)
        currentStreamModel.prepare(streamInfo.streamIdentifier, offsetMs)
        if (shouldClearPlaybackStack(streamInfo.streamIdentifier)) {
            playbackStack.clear()
        }
    }

    private fun <T: Serializable> fetchAndSetStreamPlayerModel(streamInfo: StreamInfo<T>) {
        // The unchecked cast lets identifiers of any payload type share one cache keyed by
        // StreamIdentifier<Serializable>.
        val model = identifierToPlayerModelMapper.map(streamInfo.streamIdentifier as StreamIdentifier<Serializable>)
        // Stored before the model swap, so the new model is attached while streamInfo already
        // describes the stream it will play.
        mStreamInfo = streamInfo
        setStreamPlayerModel(model!!)
    }

    override fun playPodcast(
        streamModel: StreamModel<*>,
        screenIdentifier: String?,
        referrerParameters: ReferrerParameters,
        playbackTrigger: PlaybackTrigger,
        playNext: Boolean,
        previousId: String?,
        restartPlaybackSpeed: Boolean
    ) {
        // The cast throws ClassCastException if a StreamModel other than PodcastStreamModel is
        // passed in.
        val podcastStreamModel = GenericStreamIdentifier(
            streamModel = streamModel as PodcastStreamModel
        )
        play(
            StreamInfo(
                streamIdentifier = podcastStreamModel,
                screenIdentifier = screenIdentifier,
                referrerParameters = referrerParameters,
                playbackTrigger = playbackTrigger,
                playNext = playNext,
                previousId = previousId
            ),
            podcastStreamModel.streamModel.model.offset,
            restartPlaybackSpeed
        )
    }

    private fun setStreamPlayerModel(model: IStreamPlayerModel) {
        // Detaching first keeps the outgoing model from staying attached to the audio player; if
        // the cache returns the same instance, it is detached and then reattached.
        mCurrentStreamModel.detach()
        mCurrentStreamModel = model
        mCurrentStreamModel.attach(streamPlayer = audioPlayer)
    }

    override fun playPlaylist(
        playlistModel: PlaylistStreamModel,
        screenIdentifier: String?,
        referrerParameters: ReferrerParameters
    ) {
        play(StreamInfo(
            streamIdentifier = PlaylistStreamIdentifier(playlistModel),
            screenIdentifier = screenIdentifier,
            referrerParameters = referrerParameters,
        ))
    }

    override fun playLiveVideo(brandData: BrandData?, liveVideoUrl: String, liveVideoTitle: String) {
        play(
            StreamInfo(
                streamIdentifier = LiveVideoStreamIdentifier(
                    brandData = brandData,
                    id = liveVideoUrl,
                    title = liveVideoTitle,
                )
            )
        )
    }

    override fun playOnDemandVideo(href: String, title: String, videoUrl: String) {
        play(
            StreamInfo(
                streamIdentifier = OnDemandVideoStreamIdentifier(
                    id = href,
                    title = title,
                    url = videoUrl
                )
            )
        )
    }

    override fun playLive(brandData: BrandData, subplatform: Subplatform) {
        preferences.lastPlayedBrandId = brandData.id
        // The car connection state is updated with the subplatform before playback starts.
        carConnectionState.onCarConnectionStateChanged(subplatform)
        play(StreamInfo(streamIdentifier = LiveStreamIdentifier(brandData)))
    }

    override fun prepareLive(brandData: BrandData) {
        preferences.lastPlayedBrandId = brandData.id
        prepare(StreamInfo(streamIdentifier = LiveStreamIdentifier(brandData)))
    }

    override fun playCatchUp(
        streamModel: CatchUpStreamModel,
        offsetMs: Long,
        screenIdentifier: String?,
        origin: String?,
        referrerParameters: ReferrerParameters
    ) {
        // Catch-up records the brand from its model, so the last-played brand follows catch-up as
        // well as live listening.
        preferences.lastPlayedBrandId = streamModel.model.brandId
        play(
            streamInfo = StreamInfo(
                streamIdentifier = GenericStreamIdentifier(streamModel = streamModel),
                origin = origin,
                screenIdentifier = screenIdentifier,
                referrerParameters = referrerParameters,
            ),
            offsetMs = offsetMs
        )
    }

    override fun resume() {
        currentStreamModel.resume()
    }

    override fun pause() {
        currentStreamModel.pause()
    }

    override fun stop() {
        audioPlayer.stop()
    }

    override fun skip() {
        // The boolean marks whether the skip came from the notification, so the model can tell the
        // two sources apart.
        currentStreamModel.skip(false)
    }

    override fun skipFromNotification() {
        currentStreamModel.skip(true)
    }

    override fun seekForward() {
        // Example: with a duration of 100000 ms and a position of 80000 ms, 80000 + 30000 = 110000
        // is capped to 100000.
        val streamDurationMs = getStreamDurationUseCase.invoke(streamInfo.streamIdentifier)
        audioPlayer.seekTo(streamDurationMs.toLong().coerceAtMost(maximumValue = audioPlayer.currentPositionMs + SEEK_FORWARD_STEP_MS), shouldIncludePlaybackBuffer())
    }

    override fun seekBack() {
        // Example: at 4000 ms, 4000 - 10000 = -6000 is raised to 0, so seeking back never goes
        // before the start.
        audioPlayer.seekTo(0L.coerceAtLeast(minimumValue = audioPlayer.currentPositionMs - SEEK_BACK_STEP_MS), shouldIncludePlaybackBuffer())
    }

    override fun pauseOrStopAudio() {
        when (streamInfo.streamIdentifier.streamType) {
            // A missing or NONE stream type is only logged as an exception; nothing is paused or
            // stopped and nothing is thrown.
            null,
            StreamType.NONE -> {
                logger.logException(
                    throwable = IllegalStateException(
                        "Impossible pause or stop stream with ${streamInfo.streamIdentifier.streamType} stream type."
                    )
                )
            }
            // Playlists and live video are stopped outright, while every other type is paused so
            // its model can resume later.
            StreamType.PLAYLIST, StreamType.LIVE_VIDEO -> stop()
            StreamType.ON_DEMAND_VIDEO, StreamType.CATCH_UP, StreamType.MYRADIO, StreamType.PODCAST, StreamType.LIVE, StreamType.LIVE_RESTART -> pause()
        }
    }

    @UnsafeApi
    override fun stopAudio() {
        if (streamInfo.streamIdentifier.streamType != StreamType.NONE) {
            // The identifier is pushed only while audio is playing or buffering, is not already on
            // the stack and is not video, so resumeAudio restores just real, non-duplicated audio.
            if ((audioPlayer.isPlaying || audioPlayer.isBuffering)
                && !playbackStack.contains(streamInfo.streamIdentifier)
                && !isVideoStreamIdentifier(streamInfo.streamIdentifier)
            ) {
                playbackStack.push(streamInfo.streamIdentifier)
            }
            when (streamInfo.streamIdentifier.streamType) {
                // These three types are paused rather than stopped; all other types are stopped on
                // the audio player.
                StreamType.CATCH_UP, StreamType.MYRADIO, StreamType.PODCAST -> pause()
                else -> stop()
            }
        }
    }

    override fun resumeAudio() {
        // The stack is last in, first out, so the most recently interrupted stream is restored
        // first.
        if (!playbackStack.isEmpty()) {
            val poppedStream = playbackStack.pop()
            // A MYRADIO entry resumes the current model instead of replaying the popped
            // identifier.
            if (poppedStream.streamType == StreamType.MYRADIO) {
                resume()
            } else {
                // The new StreamInfo carries only the identifier, so screen, referrer and trigger
                // fall back to their defaults, and offset and speed flag use the interface
                // defaults.
                play(streamInfo = StreamInfo(poppedStream!! as StreamIdentifier<Serializable>))
            }
        } else {
            // With nothing to restore, the current model is detached and EMPTY is set, but
            // streamInfo keeps its last value.
            setEmptyStream()
        }
    }

    override fun seekTo(positionMs: Int) {
        audioPlayer.seekTo(positionMs, shouldIncludePlaybackBuffer())
    }

    private fun shouldIncludePlaybackBuffer(): Boolean {
        // Only LIVE and LIVE_RESTART seek with the playback buffer included; all other types seek
        // without it.
        return streamInfo.streamIdentifier.streamType == StreamType.LIVE || streamInfo.streamIdentifier.streamType == StreamType.LIVE_RESTART
    }

    private fun setEmptyStream() {
        mCurrentStreamModel.detach()
        mCurrentStreamModel = IStreamPlayerModel.EMPTY
    }

    override fun switchToLiveRestartMode(action: LiveRestartSwitcherAction) {
        when (action) {
            is LiveRestartSwitcherAction.Restart -> {
                currentStreamModel.restart(action)
            }
            is LiveRestartSwitcherAction.Pause -> {
                currentStreamModel.pause()
            }
            is LiveRestartSwitcherAction.Rewind -> {
                currentStreamModel.restart(action)
            }
        }
    }

    override fun playLiveStream() {
        val carConnectionState = carConnectionState.state
        // Only brand-based identifiers have a brand to restart; for any other stream the call does
        // nothing.
        val identifier = (streamInfo.streamIdentifier as? BrandStreamIdentifier)?.brand
        identifier?.run {
            // The car connection state read above is passed as the subplatform, so playLive
            // records it again before playing.
            playLive(identifier, carConnectionState)
        }
    }

    override fun fastForward() {
        seekForward()
    }

    override fun rewind() {
        // On a live stream, rewinding switches to live-restart mode instead of seeking, since
        // seekBack would move within the live buffer instead.
        if (streamInfo.streamIdentifier is LiveStreamIdentifier) {
            switchToLiveRestartMode(LiveRestartSwitcherAction.Rewind)
        } else {
            seekBack()
        }
    }

    /**
     * No speed is stored here; reads and writes go straight to the audio player.
     */
    override var playbackSpeed: Float
        get() = audioPlayer.playbackSpeed
        set(value) {
            audioPlayer.playbackSpeed = value
        }

    private fun resetPlaybackSpeed() {
        playbackSpeed = DEFAULT_PLAYBACK_SPEED
    }

    private fun <T : Serializable> isVideoStreamIdentifier(streamIdentifier: StreamIdentifier<T>) =
        streamIdentifier is LiveVideoStreamIdentifier ||
                streamIdentifier is OnDemandVideoStreamIdentifier

    /**
     * Both video and live-restart identifiers keep the stack when prepared; every other identifier
     * clears it.
     */
    private fun <T : Serializable> shouldClearPlaybackStack(streamIdentifier: StreamIdentifier<T>) =
        !isVideoStreamIdentifier(streamIdentifier) &&
                streamIdentifier !is LiveRestartStreamIdentifier

    // Caches one player model per stream identifier, created on first request
    private val identifierToPlayerModelMapper: Mapper<StreamIdentifier<Serializable>, IStreamPlayerModel> by lazy {
        // Created on the first lookup because the mapper is lazy; keys rely on identifier equality
        // and hashCode, so equal identifiers get the same model instance back.
        val localCache = HashMap<StreamIdentifier<Serializable>, IStreamPlayerModel>()

        Mapper { identifier ->
            localCache.putIfAbsent(identifier!!) {
                createModel(identifier)
            }
        }
    }

    companion object {
        /**
         * Speed used by resetPlaybackSpeed; the seek steps are 10 s back and 30 s forward, in
         * milliseconds.
         */
        const val DEFAULT_PLAYBACK_SPEED = 1.0F
        const val SEEK_BACK_STEP_MS = 10_000L
        const val SEEK_FORWARD_STEP_MS = 30_000L
    }
}

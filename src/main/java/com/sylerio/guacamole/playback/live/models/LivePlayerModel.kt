/*
 * Plays a brand's live stream through the attached player and passes MyRadio the tracks lined up
 * next. play() starts two subscriptions: one resolves the stream URL and hands a track to the
 * player, and one turns stream metadata into the ids of committed tracks. restart() and skip()
 * each read one value and hand a new identifier to the stream multiplexer rather than to the
 * player. All subscriptions share one CompositeDisposable that detach() clears, and the player
 * field holds the EMPTY player until attach() replaces it.
 */
package com.sylerio.guacamole.playback.live.models

import android.net.Uri
import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.core.analytics.AnalyticsLogger
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.LiveRestartSwitcherAction
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.playback.ILiveStreamUrlModel
import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.playback.MetadataTrackDTO
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.utils.time.TimeProxy
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.myradio.models.UpcomingTracksTracker
import com.global.playbar.expanded.PlaybarStreamIdentifierProvider
import com.global.stations.StationsModel
import com.sylerio.audioservice.metadata.MetadataModel
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject

/**
 * Plays the brand's live stream: fetches its URL, hands the track to the player and reports the
 * tracks that the stream's metadata lines up next. Restarting switches to the live-restart stream
 * of the show on air, skipping to the brand's MyRadio. Like CatchUpPlayerModel, with no position
 * to keep.
 */
@BrandBackgroundScope
class LivePlayerModel @Inject constructor() : IStreamPlayerModel {

    /**
     * These are field-injected after construction and are lateinit, so reading any of them before
     * injection throws.
     */
    @Inject internal lateinit var variableUrlsProvider: VariableUrlsProvider
    @Inject internal lateinit var brandData: BrandData
    @Inject internal lateinit var liveStreamUrlModel: ILiveStreamUrlModel
    @Inject internal lateinit var retryHandler: IRetryHandler
    @Inject internal lateinit var upcomingTracksTracker: UpcomingTracksTracker
    @Inject internal lateinit var metadataModel: MetadataModel
    @Inject internal lateinit var streamMultiplexer: IStreamMultiplexer
    @Inject internal lateinit var analyticsLogger: AnalyticsLogger
    @Inject internal lateinit var localizationModel: ILocalizationModel
    @Inject internal lateinit var crashlyticsLogger: ICrashlyticsLogger
    @Inject internal lateinit var playbackAnalytics: PlaybackAnalytics
    @Inject internal lateinit var nowPlayingInteractor: INowPlayingInteractor
    @Inject internal lateinit var stationsModel: StationsModel
    @Inject internal lateinit var nowPlayingShow: NowPlayingShowUseCase
    @Inject internal lateinit var streamIdentifierProvider: PlaybarStreamIdentifierProvider

    /**
     * Holds the subscriptions made by play, restart and skip; clear() rather than dispose() keeps
     * the container usable when the model is attached again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts as IStreamPlayer.EMPTY so the field is never null; attach() swaps in the real player.
     */
    private var streamPlayer: IStreamPlayer = IStreamPlayer.EMPTY

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
    }

    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        // Both subscriptions are added together. The URL one plays once per resolved URL. The
        // metadata one keeps only COMMITTED tracks, so a list with A committed and B not gives
        // [A.id]. distinctUntilChanged drops a repeat of the same id list, and retryWhen
        // resubscribes after an error, so the error logger runs only once the retry handler stops
        // retrying.
        compositeDisposable.addAll(
            liveStreamUrlModel.getStreamUrl().subscribe(
                { streamUrl ->
                    val uri = Uri.parse(streamUrl)
                    // Both the parsed URI and the raw string are recorded before the player
                    // receives the track.
                    variableUrlsProvider.set(uri, streamUrl)
                    val track = PlayerTrack(uri, brandData.brandName)
                    // A stream that is already playing is crossfaded into the live track instead
                    // of being cut off; with nothing playing, the track simply starts.
                    if (streamPlayer.isPlaying) streamPlayer.crossfade(track, identifier)
                    else streamPlayer.play(track, identifier)
                },
                { crashlyticsLogger.log("Error in LivePlayerModel stream: ${it.message}") }
            ),
            // The tracks lined up next on the stream, for the MyRadio requests.
            metadataModel.metadataObservable
                .map { tracks -> tracks.filter { it.status == MetadataTrackDTO.MetadataTrackStatus.COMMITTED }.map { it.id } }
                .distinctUntilChanged()
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .subscribe(
                    { upcomingTracksTracker.setUpcomingTracks(brandData, it) },
                    { crashlyticsLogger.log("Error in LivePlayerModel metadata: ${it.message}") }
                )
        )
    }

    override fun pause() {
        streamPlayer.pause()
    }

    override fun resume() {
        streamPlayer.resume()
    }

    /**
     * Restarts the show on air as its live-restart stream: from its start, or on rewind from a
     * step before the live point.
     */
    override fun restart(action: LiveRestartSwitcherAction) {
        // Only the show on air at the moment of the call is used, so a later change of show does
        // not trigger another restart. For a rewind, the offset is the time since the show began
        // less one seek-back step: a show that began 30 minutes ago gives 1,800,000 ms minus
        // SEEK_BACK_STEP_MS. A plain restart uses 0, the show's start.
        compositeDisposable.add(
            nowPlayingShow(brandData)
                .take(1)
                .subscribe(
                    { show ->
                        val offsetMs = if (action is LiveRestartSwitcherAction.Rewind) {
                            TimeProxy.currentTimeMillis() - show.start.time - StreamMultiplexer.SEEK_BACK_STEP_MS
                        } else 0L
                        // The provider's identifier is cast to the Serializable bound that
                        // StreamInfo needs; the compiler does not check this cast.
                        @Suppress("UNCHECKED_CAST")
                        streamMultiplexer.play(StreamInfo(streamIdentifierProvider.liveRestartIdentifier(show, brandData) as StreamIdentifier<Serializable>), offsetMs)
                    },
                    { crashlyticsLogger.log("Error in LivePlayerModel restart: ${it.message}") }
                )
        )
    }

    /**
     * Only stream exceptions are logged and stop playback; any other exception is ignored here.
     */
    override fun error(e: Exception) {
        if (e.isStreamException()) {
            analyticsLogger.logException(e)
            streamMultiplexer.stop()
        }
    }

    override fun detach() {
        // Cancels pending URL, metadata, restart and skip work while keeping the container for the
        // next play.
        compositeDisposable.clear()
    }

    /**
     * Skipping a song of the live stream goes on to the brand's MyRadio stream of the station.
     */
    override fun skip(fromNotification: Boolean) {
        // Uses only the first current localisation id and builds a MyRadio identifier for this
        // brand and that station.
        compositeDisposable.add(
            localizationModel.getCurrentLocalizationIdObservable(brandData)
                .take(1)
                .subscribe(
                    { stationId -> streamMultiplexer.play(StreamInfo(MyRadioStreamIdentifier(brandData, stationId))) },
                    { crashlyticsLogger.log("Error in LivePlayerModel skip: ${it.message}") }
                )
        )
    }

    override fun complete(currentTimeMs: Int) {
        // When the live stream completes, playback stops rather than moving on to another stream.
        streamMultiplexer.stop()
    }
}

/*
 * Turns the inherited stream-status feed into playback analytics through two Rx pipelines started
 * in start(). The first runs statuses through an AnalyticsEventRestrictor and logs start or stop
 * events for playlists, catch-up and podcasts. The second pairs each status with the previous one
 * to log live-station starts, stops and switches, using station, HD-audio and car-connection
 * details gathered asynchronously. Both pipelines read and clear the shared tap-info subject, and
 * both subscriptions go into the inherited disposables, so nothing is logged until start() runs.
 */
package com.sylerio.guacamole.playback

import com.global.car.api.common.CarConnectionState
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.analytics.data.Subplatform
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.playback.AudioStreamListener
import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.blocks.TapExtraInfo
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Statuses arrive through the AudioStreamListener.Impl base, which supplies streamStatusSubject
 * and disposables. The tap-info subject supplies the referrer and extra info and is reset after
 * logged events.
 */
class PlaybackStreamManagerImpl(
    schedulersProvider: SchedulerProvider,
    private val brandPreferences: IBrandPreferences,
    private val analytics: PlaybackAnalytics,
    private val localizationModel: ILocalizationModel,
    private val tapExtraInfoSubject: BehaviorSubject<TapExtraInfo>,
    private val carConnectionState: CarConnectionState
) : AudioStreamListener.Impl(),
    PlaybackStreamManager {

    /**
     * Each subscription re-delivers statuses on the background scheduler, so both pipelines and
     * all analytics calls run there.
     */
    private val streamStatus = streamStatusSubject.observeOn(schedulersProvider.background)

    override fun start() {
        super.start()
        streamStatus
            // Feed every status into the restrictor, which decides what is worth logging
            .scan(AnalyticsEventRestrictor()) { eventRestrictor, status -> eventRestrictor.pushStatus(status) }
            // Convert event restrictor into loggable event or ignore it
            .flatMap { it.loggableEvent()
                ?.let { event -> Observable.just(event) }
                ?: Observable.empty()
            }
            .subscribe {
                // Only events the restrictor yields reach here. PAUSED and STOPPED both count as a
                // stop, and other states are dropped.
                when (it.state) {
                    StreamStatus.State.PLAYING -> logStartEvent(
                        it.streamIdentifier,
                        it.referrerParameters,
                        it.screenIdentifier,
                        it.origin,
                        it.playbackTrigger,
                        it.playNext,
                        it.previousId
                    )
                    StreamStatus.State.STOPPED, StreamStatus.State.PAUSED -> logStopEvent(
                        it.streamIdentifier,
                        it.screenIdentifier,
                        it.referrerParameters,
                        it.playbackTrigger
                    )
                    else -> Unit
                }
            }
            .addTo(disposables)

        // Emit pair of current and previous stream status
        var prevState: StreamStatus? = null
        // prevState is written only inside flatMap, so it holds the last status that passed the
        // filter, not the last one emitted.
        streamStatus
            .map { Pair(it, prevState) }
            .filter { (currentInfo, previousInfo) ->
                val stable = listOf(StreamStatus.State.PLAYING, StreamStatus.State.STOPPED, StreamStatus.State.PAUSED).contains(currentInfo.state)
                val currentLive = currentInfo.streamIdentifier is LiveStreamIdentifier && stable
                val previousLive = previousInfo?.streamIdentifier is LiveStreamIdentifier && stable
                // A status passes only if its own state is PLAYING, STOPPED or PAUSED and either
                // it or the previous passed status is live. For example, a stopped podcast right
                // after a live station passes.
                currentLive || previousLive
            }
            .flatMap { (currentInfo, previousInfo) ->
                val statusLive = currentInfo.streamIdentifier is LiveStreamIdentifier
                val previousLive = previousInfo?.streamIdentifier is LiveStreamIdentifier
                val statusBrand = if(statusLive) {
                    (currentInfo.streamIdentifier as LiveStreamIdentifier).brand
                } else null
                val previousBrand = if(previousLive) {
                    (previousInfo?.streamIdentifier as LiveStreamIdentifier).brand
                } else null

                // For example, switching from live brand A to brand B with a different universalId
                // emits A PAUSED, then B PLAYING, in that order because of concat.
                if (previousBrand != null && statusBrand != null && statusBrand.universalId != previousBrand.universalId) {
                    Observable.concat(
                        getLiveStreamStatus(previousBrand, StreamStatus.State.PAUSED).toObservable(),
                        getLiveStreamStatus(statusBrand, StreamStatus.State.PLAYING).toObservable()
                    )
                } else if (previousInfo != null && previousBrand != null && currentInfo.streamIdentifier != previousInfo.streamIdentifier) {
                    // Leaving a live stream for a different identifier, whether a non-live one or
                    // a live one with the same universalId, only pauses the previous brand.
                    Observable.just(Unit)
                        .concatMapSingle { getLiveStreamStatus(previousBrand, StreamStatus.State.PAUSED) }
                } else {
                    // Reached when the identifier is unchanged or no live status preceded it. In
                    // the cases the filter admits, the current identifier is live, so its brand is
                    // reported with the current state.
                    Observable.just(Unit)
                        .concatMapSingle { getLiveStreamStatus(statusBrand!!, currentInfo.state) }
                }.also {
                    // Make sure current info is seen as previous next time around
                    prevState = currentInfo
                }
            }
            .distinctUntilChanged()
            .subscribe {
                // distinctUntilChanged compares LiveStreamStatus by value, so an identical
                // repeated snapshot is logged once. Tap info is cleared after each logged one.
                logLiveStreamStatus(it)
                tapExtraInfoSubject.onNext(TapExtraInfo())
            }
            .addTo(disposables)
    }

    private fun logStartEvent(
        streamIdentifier: StreamIdentifier<*>,
        referrerParameters: ReferrerParameters,
        screenIdentifier: String?,
        origin: String?,
        playbackTrigger: PlaybackTrigger,
        playNext: Boolean,
        previousId: String?
    ) {
        // An explicit screen identifier wins. Otherwise the current tap info's referrer is used,
        // which may be null.
        val primaryReferrer = screenIdentifier ?: tapExtraInfoSubject.value?.primaryReferrer

        // Only playlist, catch-up and podcast are logged here. Tap info is left untouched for live
        // identifiers, because the live pipeline reads it in getLiveStreamStatus and clears it
        // after logging.
        when (streamIdentifier.streamType) {
            StreamType.PLAYLIST -> analytics.playlistStarted(
                PlaylistStreamIdentifier.getModel(streamIdentifier),
                primaryReferrer,
                referrerParameters.recommendationId
            )
            StreamType.CATCH_UP -> analytics.catchUpStarted(
                GenericStreamIdentifier.getModel(streamIdentifier) as CatchUpStreamModel,
                origin = origin,
                customScreenIdentifier = primaryReferrer,
                extraInfo = tapExtraInfoSubject.value
            )
            StreamType.PODCAST -> analytics.podcastStarted(
                GenericStreamIdentifier.getModel(streamIdentifier) as PodcastStreamModel,
                playbackTrigger = playbackTrigger,
                customScreenIdentifier = primaryReferrer,
                extraInfo = tapExtraInfoSubject.value,
                recommendationId = referrerParameters.recommendationId,
                playNext = playNext,
                previousPlaylistId = previousId
            )
            else -> {
                // do nothing
            }
        }
        // Reset all TapExtraInfo
        if (streamIdentifier !is LiveStreamIdentifier) tapExtraInfoSubject.onNext(TapExtraInfo())
    }

    private fun logStopEvent(
        streamIdentifier: StreamIdentifier<*>,
        screenIdentifier: String?,
        referrerParameters: ReferrerParameters,
        playbackTrigger: PlaybackTrigger
    ) {
        // Only the podcast stop uses this fallback. Playlist and catch-up stops get the raw
        // screenIdentifier. Tap info is cleared afterwards for every stream type.
        val primaryReferrer = screenIdentifier ?: tapExtraInfoSubject.value?.primaryReferrer
        when (streamIdentifier.streamType) {
            StreamType.PLAYLIST -> analytics.playlistStopped(PlaylistStreamIdentifier.getModel(streamIdentifier), screenIdentifier)
            StreamType.CATCH_UP -> analytics.catchUpStopped(GenericStreamIdentifier.getModel(streamIdentifier) as CatchUpStreamModel, screenIdentifier)
            StreamType.PODCAST -> analytics.podcastStopped(
                GenericStreamIdentifier.getModel(streamIdentifier) as PodcastStreamModel,
                playbackTrigger = playbackTrigger,
                referrer = primaryReferrer,
                recommendationId = referrerParameters.recommendationId
            )
            else -> {
                // do nothing
            }
        }
        // Reset all TapExtraInfo
        tapExtraInfoSubject.onNext(TapExtraInfo())
    }

    /**
     * Zips the first value of the localization id, localization universal id, HD-audio preference
     * and tap info into one snapshot. The Single fails if any source completes without emitting.
     * The subplatform is read from carConnectionState when the zipper runs.
     */
    private fun getLiveStreamStatus(
        brand: BrandData,
        state: StreamStatus.State
    ) = Single.zip(
        localizationModel.getCurrentLocalizationIdObservable(brand).firstOrError(),
        localizationModel.getCurrentLocalizationUniversalIdObservable(brand).firstOrError(),
        brandPreferences.getHdAudioEnabled(brand.id).observable.firstOrError(),
        tapExtraInfoSubject.firstOrError(),
        {
            stationId, stationUniversalId, hdEnabled, homeHubInfo
            -> LiveStreamStatus(
                brand = brand,
                stationId = stationId,
                stationUniversalId = stationUniversalId,
                hdEnabled = hdEnabled,
                state = state,
                extraInfo = homeHubInfo,
                subplatform = carConnectionState.state
            )
        }
    )

    private fun logLiveStreamStatus(
        liveStreamStatus: LiveStreamStatus
    ) {
        // A stop carries only brand, universal id and HD flag, while a start also sends station
        // id, subplatform and tap info, the last only when isSet.
        when (liveStreamStatus.state) {
            StreamStatus.State.PLAYING -> {
                analytics.liveTrackStarted(
                    brand = liveStreamStatus.brand,
                    stationUniversalId = liveStreamStatus.stationUniversalId,
                    hdEnabled = liveStreamStatus.hdEnabled,
                    stationId = liveStreamStatus.stationId,
                    extraInfo = if(liveStreamStatus.extraInfo.isSet) liveStreamStatus.extraInfo else null,
                    subplatform = liveStreamStatus.subplatform
                )
            }
            StreamStatus.State.PAUSED, StreamStatus.State.STOPPED -> {
                analytics.liveTrackStopped(
                    brand = liveStreamStatus.brand,
                    stationUniversalId = liveStreamStatus.stationUniversalId,
                    hdEnabled = liveStreamStatus.hdEnabled
                )
            }
            else -> Unit
        }
    }

    /**
     * distinctUntilChanged in start() compares these snapshots by their generated equality over
     * all seven fields.
     */
    private data class LiveStreamStatus(
        val brand: BrandData,
        val stationId: Int,
        val stationUniversalId: String,
        val hdEnabled: Boolean,
        val state: StreamStatus.State,
        val extraInfo: TapExtraInfo,
        val subplatform: Subplatform
    )
}

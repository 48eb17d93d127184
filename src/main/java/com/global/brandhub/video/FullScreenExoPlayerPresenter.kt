/*
 * Runs a full-screen video screen as an MVI presenter that starts in the loading state and fires
 * the initial intent by itself. Each intent resolves to an action, and each action's processor
 * returns an Observable of reducer functions that rewrite the screen state. The initial action
 * pauses audio and follows live and on-demand video stream status. It shows loading or ready, and
 * it closes the view when a live video that had played stops. The other actions start playback by
 * video type, log backgrounding analytics, or stop the stream and close the view.
 */
package com.global.brandhub.video

import com.global.brandhub.BrandHubAnalytics
import com.global.brandhub.livevideo.LiveVideoPlayerModel
import com.global.core.video.ExoPlayerManager
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.mvi.applyRxProcessor
import com.global.guacamole.mvi.resolver
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.OnDemandVideoStreamIdentifier
import com.global.guacamole.types.CrashlyticsLogger
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Single
import com.global.navigation.links.Origin
import com.global.navigation.links.VideoType
import com.global.stations.StationsModel
import com.global.videohub.api.VideosRepo
import io.reactivex.Observable

/**
 * The constructor's brandId is used only to fetch brand data for live playback. The background
 * action uses the brand id carried by its intent instead.
 */
class FullScreenExoPlayerPresenter(
    private val brandId: Int,
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamObservable: IStreamObservable,
    private val brandHubAnalytics: BrandHubAnalytics,
    private val onDemandVideoAnalytics: OnDemandVideoAnalytics,
    private val schedulers: SchedulerProvider,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val videosRepo: VideosRepo,
    private val stationsModel: StationsModel,
    val exoPlayerManager: ExoPlayerManager) :

    BaseMviPresenter<MviView<FullScreenExoPlayerIntent, in FullScreenExoPlayerState>, FullScreenExoPlayerState, FullScreenExoPlayerIntent, FullScreenExoPlayerAction>

    (FullScreenExoPlayerState.loadingState(), FullScreenExoPlayerIntent.InitialIntent, {
        registerIntentResolvers {
            resolver<FullScreenExoPlayerIntent.InitialIntent> { _ -> FullScreenExoPlayerAction.GetDataAction }
        }

        /**
         * Audio is stopped once, when this action is processed, before any status is observed, so
         * audio and video never play together.
         */
        applyRxProcessor<FullScreenExoPlayerAction.GetDataAction> { _, _ ->
            streamMultiplexer.stopAudio()

            // Only video stream status changes pass the filter. Any error in this chain turns into
            // a single errorVideoReducer, and the stream then ends.
            streamObservable.onStreamStatusChanged().toRx2Observable()
                .filter {
                    it.streamIdentifier is LiveVideoStreamIdentifier
                            || it.streamIdentifier is OnDemandVideoStreamIdentifier
                }
                .map { it.state }
                .scan(Pair(StreamStatus.State.UNKNOWN, PlaybackStatus.NOT_YET_STARTED))
                { previousState, newState ->
                    val status = when {
                        // The scan pairs each raw state with a playback status that records
                        // whether video ever reached buffering or playing. scan also emits its
                        // seed (UNKNOWN, NOT_YET_STARTED) first, and that seed falls through to
                        // the empty branch below. For example, the states BUFFERING, PLAYING,
                        // STOPPED become the pairs (BUFFERING, PLAYING), (PLAYING, PLAYING) and
                        // (STOPPED, STOPPED).
                        newState in listOf(StreamStatus.State.BUFFERING, StreamStatus.State.PLAYING) -> {
                            PlaybackStatus.PLAYING
                        }
                        // A STOPPED that arrives before any buffering or playing keeps
                        // NOT_YET_STARTED. This way a stop during setup never closes the screen.
                        newState == StreamStatus.State.STOPPED && previousState.second == PlaybackStatus.PLAYING -> {
                            PlaybackStatus.STOPPED
                        }
                        else -> {
                            // UNKNOWN and any other state carry the earlier playback status
                            // forward unchanged.
                            previousState.second
                        }
                    }

                    Pair(newState, status)
                }
                .switchMap {
                    // Every branch returns a stream that completes at once, so switchMap only
                    // keeps the reducers in the order the states arrive.
                    when (it.first) {
                        StreamStatus.State.BUFFERING -> {
                            Observable.just(FullScreenExoPlayerReducer.loadingReducer())
                        }
                        StreamStatus.State.PLAYING -> {
                            Observable.just(FullScreenExoPlayerReducer.videoPlayerReadyReducer())
                        }
                        else -> {
                            // Closing on stop happens only for a live model that had played. Audio
                            // resumes before the closing reducer is emitted. An on-demand stop
                            // emits nothing, so the screen stays open.
                            if (it.second == PlaybackStatus.STOPPED
                                && streamMultiplexer.currentStreamModel is LiveVideoPlayerModel) {
                                streamMultiplexer.resumeAudio()
                                invokeCloseView(exoPlayerManager)
                            } else {
                                Observable.empty()
                            }
                        }
                    }
                }
                .onErrorReturn(FullScreenExoPlayerReducer::errorVideoReducer)
        }

        registerIntentResolvers {
            resolver<FullScreenExoPlayerIntent.SendVideoDataIntent> {
                FullScreenExoPlayerAction.SendVideoDataAction(it.videoUrl, it.title, it.videoType, it.origin)
            }
        }

        applyRxProcessor<FullScreenExoPlayerAction.SendVideoDataAction> { action, _ ->
            when (action.videoType) {
                VideoType.LIVE -> {
                    // Live playback needs the brand's data, so it starts in doOnSuccess. On
                    // success the action emits no reducer. A failed lookup emits errorVideoReducer
                    // and playback never starts.
                    stationsModel.getBrandData(brandId).toRx2Single()
                        .doOnSuccess {
                            streamMultiplexer.playLiveVideo(
                                brandData = it,
                                liveVideoUrl = action.videoUrl,
                                liveVideoTitle = action.title
                            )
                        }
                        .flatMapObservable {
                            Observable.empty<(FullScreenExoPlayerState) -> FullScreenExoPlayerState>()
                        }
                        .onErrorReturn(FullScreenExoPlayerReducer::errorVideoReducer)
                }
                VideoType.ON_DEMAND -> {
                    // The getVideo call is part of the returned stream, so it ends with the
                    // presenter. It emits no reducer on success; its errors are logged and reach
                    // errorVideoReducer.
                    invokeGetVideo(
                        videosRepo, schedulers, streamMultiplexer, onDemandVideoAnalytics, crashlyticsLogger,
                        action.videoUrl, action.origin
                    )
                }
            }
        }

        registerIntentResolvers {
            resolver<FullScreenExoPlayerIntent.BackgroundViewIntent> {
                FullScreenExoPlayerAction.BackgroundViewAction(it.videoTitle, it.brandId)
            }
        }

        /**
         * Nothing in the state changes here. The empty reducer only carries the stream through the
         * analytics transformer, which gets the title and brand id from the intent.
         */
        applyRxProcessor<FullScreenExoPlayerAction.BackgroundViewAction> { action, _ ->
            Observable.just(FullScreenExoPlayerReducer.emptyReducer())
                .compose(brandHubAnalytics.liveVideoViewBackgrounded(action.videoTitle, action.brandId))
        }

        registerIntentResolvers {
            resolver<FullScreenExoPlayerIntent.CloseViewIntent> {
                FullScreenExoPlayerAction
                    .CloseViewAction(it.currentVideoUrl)
            }
        }

        /**
         * The stream is stopped before audio resumes, so the two never overlap. The close reducer
         * then follows, and the player for the given URL is stopped too.
         */
        applyRxProcessor<FullScreenExoPlayerAction.CloseViewAction> { action, _ ->
            streamMultiplexer.stop()
            streamMultiplexer.resumeAudio()
            invokeCloseView(exoPlayerManager, action.currentVideoUrl)
        }
    })

/**
 * Stops the ExoPlayer for the URL only when one is passed. The status path passes none and relies
 * on the stream having already stopped. Both callers receive the same single closing reducer.
 */
private fun invokeCloseView(
    exoPlayerManager: ExoPlayerManager,
    currentVideoUrl: String? = null
): Observable<(FullScreenExoPlayerState) -> FullScreenExoPlayerState> {
    if (currentVideoUrl != null) {
        exoPlayerManager.stop(currentVideoUrl)
    }
    return Observable.just(FullScreenExoPlayerReducer.closingViewReducer())
}

/**
 * The fetch and its side effects run on the background scheduler, and results move to the main
 * scheduler before the Rx2 conversion. The href is both the lookup key and the href handed to
 * playback.
 */
private fun invokeGetVideo(
    videosRepo: VideosRepo,
    schedulers: SchedulerProvider,
    streamMultiplexer: IStreamMultiplexer,
    onDemandVideoAnalytics: OnDemandVideoAnalytics,
    crashlyticsLogger: CrashlyticsLogger,
    href: String,
    origin: Origin
): Observable<(FullScreenExoPlayerState) -> FullScreenExoPlayerState> =
    videosRepo.getVideo(href)
        .subscribeOn(schedulers.background)
        .observeOn(schedulers.background)
        .doOnSuccess {
            // Playback uses the fetched title and URL rather than the href, and analytics records
            // the fetched video's id with the origin from the intent.
            streamMultiplexer.playOnDemandVideo(
                href = href,
                title = it.title,
                videoUrl = it.url
            )

            onDemandVideoAnalytics.videoStartedEvent(it.id, origin)
        }.doOnError {
            crashlyticsLogger.log("Error in FullScreenExoPlayerPresenter: ${it.message}")
        }
        .observeOn(schedulers.main)
        .toRx2Single()
        .flatMapObservable { Observable.empty<(FullScreenExoPlayerState) -> FullScreenExoPlayerState>() }
        .onErrorReturn(FullScreenExoPlayerReducer::errorVideoReducer)

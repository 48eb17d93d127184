/*
 * Builds the state stream for one brand's card. Each intent becomes one action, and each action
 * becomes a stream of reducer functions. scan folds the reducers into states starting from the
 * loading state; repeats are dropped and results are delivered on the main scheduler. Fetching
 * starts with the initial intent and reruns on each regained connection, merging the socket's
 * now-playing and live-video feeds with the player's status. Radio and video taps are side effects
 * that emit no reducer.
 */
package com.global.brandhub.hubitem

import com.global.brandhub.nowplaying.NowPlayingSocketInteractor
import com.global.brandhub.nowplaying.NowStreamingInteractor
import com.global.brandhub.nowplaying.NowStreamingInteractorFactory
import com.global.brandhub.state.BrandHubItemAction
import com.global.brandhub.state.BrandHubItemIntent
import com.global.brandhub.state.BrandHubItemState
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import com.global.guacamole.data.nowplaying.Track
import com.global.guacamole.data.nowplaying.UpNextPrevious
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.guacamole.network.rx3.IConnectivityObservable
import com.global.guacamole.types.CrashlyticsLogger
import io.reactivex.rxjava3.core.Observable

/**
 * One brand's now-playing card: its intents become actions, and the actions' results reduce the
 * card's state from the loading state. While the brand's stream plays, the track on air and up
 * next are those that the stream announces. Radio plays through the multiplexer; the live video
 * is opened by the host through its [PlayListener].
 */
class BrandHubItemPresenter(
    private val nowPlayingSocketInteractor: NowPlayingSocketInteractor,
    private val streamObservable: IStreamObservable,
    private val playListenerProvider: () -> PlayListener,
    private val streamMultiplexer: IStreamMultiplexer,
    private val connectivityObservable: IConnectivityObservable,
    private val schedulers: SchedulerProvider,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val nowStreamingInteractorFactory: NowStreamingInteractorFactory,
) {

    /**
     * scan emits the seed loading state before any reducer runs, so a subscriber gets a state at
     * once. distinctUntilChanged then drops any state equal to the previous one, such as a
     * visibility reducer setting the value already held.
     */
    fun states(brandData: BrandData, intents: Observable<BrandHubItemIntent>): Observable<BrandHubItemState> =
        intents.map { intent -> toAction(intent) }
            .flatMap { action -> process(action, brandData) }
            .scan(BrandHubItemState.loadingState(brandData)) { state, reducer -> reducer(state) }
            .distinctUntilChanged()
            .observeOn(schedulers.main)

    private fun toAction(intent: BrandHubItemIntent): BrandHubItemAction = when (intent) {
        // Only the initial intent starts fetching; BrandFragment sends it once per subscription
        // through startWithItem.
        BrandHubItemIntent.InitialIntent -> BrandHubItemAction.GetDataAction
        is BrandHubItemIntent.PlayVideoClicked ->
            BrandHubItemAction.PlayLiveVideoAction(intent.videoUrl, intent.title, intent.brandData, intent.videoType)
        is BrandHubItemIntent.PlayRadioClicked -> BrandHubItemAction.PlayLiveRadioAction(intent.brandData)
        BrandHubItemIntent.BrandPausedIntent -> BrandHubItemAction.BrandPausedAction
        BrandHubItemIntent.BrandResumedIntent -> BrandHubItemAction.BrandResumedAction
    }

    private fun process(action: BrandHubItemAction, brandData: BrandData): Observable<(BrandHubItemState) -> BrandHubItemState> =
        when (action) {
            // Each regained connection fetches afresh; the playing flags follow the player.
            BrandHubItemAction.GetDataAction -> connectivityObservable.delayedInternetConnectivityObservable()
                .filter { it }
                .switchMap { getData(brandData) }
                .mergeWith(playingStates(brandData))
                .subscribeOn(schedulers.background)
            is BrandHubItemAction.PlayLiveRadioAction -> {
                // The radio starts as a side effect while the action is processed. The card's
                // playing flag changes later, and only through the player's status in
                // playingStates.
                streamMultiplexer.playLive(action.brandData)
                Observable.empty()
            }
            // The host opens the full-screen live video player.
            is BrandHubItemAction.PlayLiveVideoAction -> {
                playListenerProvider().onPlayVideoClicked(action.videoUrl, action.title)
                Observable.empty()
            }
            // Pause and resume only flip the visibility flag; they neither stop nor restart the
            // data streams.
            BrandHubItemAction.BrandPausedAction -> Observable.just(BrandHubItemReducer.brandVisibilityReducer(false))
            BrandHubItemAction.BrandResumedAction -> Observable.just(BrandHubItemReducer.brandVisibilityReducer(true))
        }

    /**
     * combineLatest emits only once both the socket and the streaming feed have emitted, then
     * again on each new value from either. Each branch turns its own error into an error reducer
     * and then ends, so a radio failure leaves video updates running, and the reverse. The loading
     * reducer comes first, so each regained connection shows loading until data arrives.
     */
    private fun getData(brandData: BrandData): Observable<(BrandHubItemState) -> BrandHubItemState> =
        Observable.merge(
            Observable.combineLatest(
                nowPlayingSocketInteractor.nowPlaying(brandData).toRx3Observable(),
                nowStreamingInteractorFactory.getNowStreamingInteractor(brandData).nowStreaming(brandData).toRx3Observable()
            ) { socket, streaming -> socket.toNowPlayingData().streamed(streaming) }
                .map { BrandHubItemReducer.successRadioReducer(it) }
                .doOnError { crashlyticsLogger.log("Error in BrandHubItemPresenter radio: ${it.message}") }
                .onErrorReturn { BrandHubItemReducer.errorRadioReducer(it) },
            nowPlayingSocketInteractor.liveVideo(brandData).toRx3Observable()
                .map { BrandHubItemReducer.successVideoReducer(it) }
                .doOnError { crashlyticsLogger.log("Error in BrandHubItemPresenter video: ${it.message}") }
                .onErrorReturn { BrandHubItemReducer.errorVideoReducer(it) }
        ).startWithItem(BrandHubItemReducer.loadingReducer())

    /**
     * PLAYING and BUFFERING count as active. The radio flag needs a live stream matching this
     * brand's id; the video flag needs a live video stream whose brand has the same id. For
     * example, another brand buffering gives (false, false). Only a change of the pair passes, and
     * each change emits both reducers, radio first.
     */
    private fun playingStates(brandData: BrandData): Observable<(BrandHubItemState) -> BrandHubItemState> =
        streamObservable.onStreamStatusChanged()
            .map { status ->
                val active = status.state == StreamStatus.State.PLAYING || status.state == StreamStatus.State.BUFFERING
                val identifier = status.streamIdentifier
                Pair(
                    active && LiveStreamIdentifier.matches(identifier, brandData.id),
                    active && identifier is LiveVideoStreamIdentifier && identifier.brandData?.id == brandData.id
                )
            }
            .distinctUntilChanged()
            .flatMap { (radio, video) ->
                Observable.just(
                    BrandHubItemReducer.playingRadioReducer(radio),
                    BrandHubItemReducer.playingVideoReducer(video)
                )
            }

    /**
     * The socket's previously played and up-next lists fill the track pairs, two tracks each.
     */
    private fun NowPlayingMetadata.toNowPlayingData() = NowPlayingData(
        stationId,
        currentShow,
        nowPlaying,
        UpNextPrevious(upNext.pairOfTwo(), previouslyPlayed.pairOfTwo())
    )

    /**
     * Empty streaming data leaves the socket's data as it is. Otherwise the stream's current track
     * wins unless it is null: a stream track X over a socket track Y gives X, and a null stream
     * track gives Y. The stream's up-next pairs replace the socket's, while the socket's previous
     * pair is kept.
     */
    private fun NowPlayingData.streamed(streaming: NowPlayingData) =
        if (streaming == NowStreamingInteractor.EMPTY_DATA) this
        else copy(currentTrack = streaming.currentTrack ?: currentTrack, upNextPrevious = streaming.upNextPrevious?.copy(previous = upNextPrevious!!.previous))

    /**
     * Missing entries become Track.EMPTY: a one-track list [A] gives (A, EMPTY), null gives
     * (EMPTY, EMPTY), and tracks past the second are ignored.
     */
    private fun List<Track>?.pairOfTwo() =
        Pair(this?.getOrNull(0) ?: Track.EMPTY, this?.getOrNull(1) ?: Track.EMPTY)
}

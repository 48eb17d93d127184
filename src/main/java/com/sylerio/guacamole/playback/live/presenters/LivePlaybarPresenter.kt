/*
 * Drives mini playbars for a brand's live stream. onAttach() gives each view its own listener and
 * CompositeDisposable, kept in two maps keyed by view, so several views can be attached at once
 * and a repeated attach replaces the old ones; onDetach() disposes and removes them. The listener
 * routes clicks to the stream multiplexer. Five subscriptions push stream state, skip
 * availability, the shown track, the show name and obit-mode messages into the view on the main
 * scheduler. Skip passes a compliance check before it reaches the multiplexer.
 */
package com.sylerio.guacamole.playback.live.presenters

import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.myradio.MyRadioAnalytics
import com.global.myradio.injection.MyRadioParameterProvider
import com.sylerio.audioservice.util.IsHdEnabledUseCase
import com.sylerio.guacamole.live.models.LiveTrackInfoModel
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Mini playbar of a brand's live stream: play, pause and stop drive the stream multiplexer; skip,
 * shown while the brand has MyRadio, goes on to MyRadio once its terms are accepted. The title
 * shows the track on air, or the station while none is known, the subtitle the show on air.
 */
class LivePlaybarPresenter @Inject constructor() : IPresenter<IPlaybarView> {

    /**
     * These are field-injected after construction and are lateinit, so onAttach() must not run
     * before injection.
     */
    @Inject lateinit var streamObservable: IStreamObservable
    @Inject lateinit var streamMultiplexer: IStreamMultiplexer
    @Inject lateinit var tracklistProvider: ITracklistObservable
    @Inject lateinit var localizationModel: ILocalizationModel
    @Inject lateinit var brandData: BrandData
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var trackInfoModel: LiveTrackInfoModel
    @Inject lateinit var myRadioParameterProvider: MyRadioParameterProvider
    @Inject lateinit var heroTransitionModel: HeroTransitionModel
    @Inject lateinit var myRadioComplianceModel: MyRadioComplianceModel
    @Inject lateinit var obitModeMessageModel: IObitModeMessageModel
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var myRadioAnalytics: MyRadioAnalytics
    @Inject lateinit var featuresConfigModel: IFeaturesConfigModel
    @Inject lateinit var nowPlayingShow: NowPlayingShowUseCase
    @Inject lateinit var isHdEnabledUseCase: IsHdEnabledUseCase
    @Inject lateinit var schedulerProvider: SchedulerProvider

    private val listeners = HashMap<IPlaybarView, PlaybarViewListener>()
    private val subscriptions = HashMap<IPlaybarView, CompositeDisposable>()

    override fun onAttach(view: IPlaybarView) {
        // Shared only by this view's listener and its state subscription. It stays null until the
        // first status arrives, and while it is null, play starts the live stream.
        var lastState: StreamStatus.State? = null
        val listener = object : PlaybarViewListener {
            override fun onPlayClicked() {
                // Only a PAUSED stream is resumed; STOPPED, BUFFERING, PLAYING or no status yet
                // all call playLive for the brand.
                if (lastState == StreamStatus.State.PAUSED) streamMultiplexer.resume() else streamMultiplexer.playLive(brandData)
            }
            override fun onPauseClicked() = streamMultiplexer.pause()
            override fun onStopClicked() = streamMultiplexer.stop()
            override fun onSkipClicked() = skipToMyRadio(view)
            override fun onReturnToLiveClicked() = Unit
            override fun onPlaybarClicked() {
                // The hero transition is prepared before the expanded playbar opens.
                heroTransitionModel.prepareTransition()
                view.openExpandedPlaybar()
            }
        }
        view.addListener(listener)
        // put returns the listener from an earlier attach of the same view; that listener is
        // removed so clicks are not handled twice.
        listeners.put(view, listener)?.let(view::removeListener)

        // Only statuses of this brand's live stream pass, so other streams' statuses do not change
        // this view.
        val state = streamObservable.onStreamStatusChanged()
            .filter { LiveStreamIdentifier.matches(it.streamIdentifier, brandData.id) }
            .map { it.state }
        // startWithItem lets combineLatest emit as soon as the station info arrives. With no
        // current track the list is empty and the station info is shown; once a track is on air,
        // it takes over.
        val shown: Observable<ITrackInfo> = Observable.combineLatest(
            tracklistProvider.tracklist.map { listOfNotNull(it.currentTrack) }.startWithItem(emptyList()),
            trackInfoModel.stationTrackInfoObservable
        ) { tracks, station -> tracks.firstOrNull() ?: station }

        // The live stream is already at the live point, so return-to-live is turned off.
        view.setReturnToLiveEnabled(false)
        // An earlier subscription set for the same view is disposed when it is replaced.
        subscriptions.put(view, CompositeDisposable(
            state.observeOn(schedulerProvider.main).subscribe({
                lastState = it
                view.setBuffering(it == StreamStatus.State.BUFFERING)
                // The action shown is the next one: play while paused or stopped.
                view.setPlaybackAction(if (it == StreamStatus.State.PAUSED || it == StreamStatus.State.STOPPED) StreamStatus.State.PLAYING else StreamStatus.State.PAUSED)
            }, analyticsLogger::logException),
            myRadioParameterProvider.getEnabledObservable(brandData)
                .observeOn(schedulerProvider.main).subscribe({
                    // Skip is shown and enabled only while MyRadio is enabled for the brand.
                    view.setSkipVisibility(it)
                    view.setSkipEnabled(it)
                }, analyticsLogger::logException),
            shown.observeOn(schedulerProvider.main).subscribe({ track ->
                view.setTitle(track.title.orEmpty(), track.artist.orEmpty())
                // A track without an image leaves the last image in place.
                track.imageUrl?.let(view::setImageUrl)
            }, analyticsLogger::logException),
            nowPlayingShow(brandData).map { it.name }.startWithItem(brandData.brandName)
                .observeOn(schedulerProvider.main).subscribe({ view.setSubtitle(it) }, analyticsLogger::logException),
            obitModeMessageModel.obitModeMessageObservable.filter { it }
                .observeOn(schedulerProvider.main).subscribe({ view.showObitModeMessage(brandData.title) }, analyticsLogger::logException)
        ))?.dispose()
    }

    /**
     * MyRadio plays only once its terms are accepted; until then the view asks for them.
     */
    private fun skipToMyRadio(view: IPlaybarView) {
        // Added to this view's set, so detaching cancels it; after detach the map has no entry for
        // the view and nothing happens. Only the first compliance value is used.
        subscriptions[view]?.add(
            myRadioComplianceModel.getHasAcceptedComplianceObservable().take(1).toRx3Observable()
                .observeOn(schedulerProvider.main)
                .subscribe({ accepted ->
                    if (accepted) streamMultiplexer.skip() else view.showMyRadioCompliance(brandData)
                }, analyticsLogger::logException)
        )
    }

    override fun onDetach(view: IPlaybarView) {
        // Disposing first stops updates before the listener is removed; detaching a view that was
        // never attached does nothing.
        subscriptions.remove(view)?.dispose()
        listeners.remove(view)?.let(view::removeListener)
    }
}

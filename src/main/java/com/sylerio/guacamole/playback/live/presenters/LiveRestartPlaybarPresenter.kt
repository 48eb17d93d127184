/*
 * Drives mini playbars for a restarted live show, with one listener and one CompositeDisposable
 * per view, kept in maps keyed by view and replaced on a repeated attach. The view's own stream
 * identifier fixes the show. Clicks go to the stream multiplexer, and three subscriptions push
 * that stream's state, the title and the progress against the live point into the view on the main
 * scheduler. Errors from any subscription are only logged.
 */
package com.sylerio.guacamole.playback.live.presenters

import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.utils.time.TimeProxy
import com.global.logger.api.android_logger.Logger
import com.sylerio.audioservice.util.IsHdEnabledUseCase
import com.sylerio.guacamole.playback.service.stream.LiveRestartEpisodeStreamProgressObservable
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject

/**
 * Mini playbar of a restarted live show: play, pause and stop of the restarted stream, back to
 * live, and its progress against the live point. The title shows the restarted show, or its track
 * on air when the HLS live-restart streams carry a tracklist; the subtitle the brand.
 */
class LiveRestartPlaybarPresenter @Inject constructor(
    private val streamObservable: IStreamObservable,
    private val streamProgressObservable: LiveRestartEpisodeStreamProgressObservable,
    private val streamMultiplexer: IStreamMultiplexer,
    private val brandData: BrandData,
    private val resourceProvider: ResourceProvider,
    private val schedulers: SchedulerProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val tracklistObservableFactory: ITracklistObservableFactory,
    private val isHdEnabledUseCase: IsHdEnabledUseCase
) : IPresenter<IPlaybarView> {

    private val listeners = HashMap<IPlaybarView, PlaybarViewListener>()
    private val subscriptions = HashMap<IPlaybarView, CompositeDisposable>()

    override fun onAttach(view: IPlaybarView) {
        // The view must carry a LiveRestartStreamIdentifier; any other identifier throws
        // ClassCastException.
        val identifier = view.getStreamIdentifier() as LiveRestartStreamIdentifier
        // The last state of this view's stream, read by the play click: PAUSED resumes, while any
        // other state, or no status yet, plays the restart again from the identifier.
        var lastState: StreamStatus.State? = null
        val listener = object : PlaybarViewListener {
            override fun onPlayClicked() {
                if (lastState == StreamStatus.State.PAUSED) {
                    streamMultiplexer.resume()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    streamMultiplexer.play(StreamInfo(identifier as StreamIdentifier<Serializable>))
                }
            }
            override fun onPauseClicked() = streamMultiplexer.pause()
            override fun onStopClicked() = streamMultiplexer.stop()
            override fun onSkipClicked() = streamMultiplexer.skip()
            // Return to live leaves the restarted stream for the brand's live stream.
            override fun onReturnToLiveClicked() = streamMultiplexer.playLiveStream()
            override fun onPlaybarClicked() = view.openExpandedPlaybar()
        }
        view.addListener(listener)
        listeners.put(view, listener)?.let(view::removeListener)

        val show = identifier.restartedShow
        // With the HLS migration flag on, the title follows the current track of the live-restart
        // tracklist; with it off, an empty list keeps the show name. switchMap drops the tracklist
        // when the flag turns off, and startWithItem shows the show name before any value arrives.
        val currentTrack: Observable<List<ITrackInfo>> = featureFlagProvider.observeState(Feature.LIVE_RESTART_HLS_MIGRATION)
            .switchMap { hls ->
                if (hls) tracklistObservableFactory.getLiveRestartTracklistObservable(brandData).tracklist.map { listOfNotNull(it.currentTrack) }
                else Observable.just(emptyList())
            }
            .startWithItem(emptyList())

        // Set once per attach: return to live is on, skip is hidden, and the brand name is the
        // fixed subtitle.
        view.setReturnToLiveEnabled(true)
        view.setSkipVisibility(false)
        view.setSubtitle(brandData.brandName)
        // An earlier subscription set for the same view is disposed when it is replaced.
        subscriptions.put(view, CompositeDisposable(
            streamObservable.onStreamStatusChanged()
                .filter { it.streamIdentifier == identifier }
                .map { it.state }
                .observeOn(schedulers.main)
                .subscribe({
                    lastState = it
                    view.setBuffering(it == StreamStatus.State.BUFFERING)
                    view.setPlaybackAction(if (it == StreamStatus.State.PAUSED || it == StreamStatus.State.STOPPED) StreamStatus.State.PLAYING else StreamStatus.State.PAUSED)
                }, ::onError),
            currentTrack.observeOn(schedulers.main).subscribe({ tracks -> showTitle(view, show, tracks.firstOrNull()) }, ::onError),
            // The live point moves on with the clock; the listener is where the restarted stream is.
            streamProgressObservable.progressObservable(identifier).getStreamProgressObservable()
                .observeOn(schedulers.main)
                .subscribe({
                    // Live progress is the time since the stream's start, capped at its duration;
                    // the listener's own position is currentProgressMillis. For example, a stream
                    // that started 20 minutes ago with a 60-minute duration gives 1,200,000 of
                    // 3,600,000 ms, and once the hour has passed it stays at 3,600,000.
                    val liveProgress = (TimeProxy.currentTimeMillis() - it.startTime).toInt().coerceAtMost(it.duration)
                    view.setProgressInfo(it.duration, liveProgress, it.currentProgressMillis)
                }, ::onError)
        ))?.dispose()
    }

    /**
     * A known track shows its title, artist and, if present, its image; without one, the show name
     * is the title and the artist is empty.
     */
    private fun showTitle(view: IPlaybarView, show: Show, track: ITrackInfo?) {
        if (track != null) {
            view.setTitle(track.title.orEmpty(), track.artist.orEmpty())
            track.imageUrl?.let(view::setImageUrl)
        } else {
            view.setTitle(show.name, "")
        }
    }

    override fun onDetach(view: IPlaybarView) {
        // Disposes before removing the listener; detaching a view that was never attached does
        // nothing.
        subscriptions.remove(view)?.dispose()
        listeners.remove(view)?.let(view::removeListener)
    }

    /**
     * Logs the error and carries on, but a subscription that reaches this handler has ended and no
     * longer updates the view.
     */
    private fun onError(e: Throwable) = LOG.e("Unexpected error in the live restart playbar", e)

    companion object {
        private val LOG = Logger.FACTORY.create(LiveRestartPlaybarPresenter::class.java)
    }
}

/*
 * Binds playbar views to the catch-up stream. onAttach gives the view a listener that turns clicks
 * into multiplexer calls, and subscribes the view to stream status, strategy metadata and
 * progress. onDetach undoes both. Per-view state lives in two SparseArrays keyed by
 * view.hashCode(), and every view update is observed on the main scheduler.
 */
package com.global.catchup.playback.playbar

import android.util.SparseArray
import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus.State.BUFFERING
import com.global.guacamole.playback.streams.StreamStatus.State.PAUSED
import com.global.guacamole.playback.streams.StreamStatus.State.PLAYING
import com.global.guacamole.playback.streams.StreamStatus.State.STOPPED
import com.global.guacamole.utils.time.TimeUtils
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject

/**
 * The playbar of a catch-up episode: play/pause of the episode, its metadata and its progress.
 * Like the podcast playbar, it cannot stop, skip or return to live.
 */
class CatchUpPlaybarPresenter @Inject constructor(
    private val streamObservable: IStreamObservable,
    private val timeUtils: TimeUtils,
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamProgressObservable: IStreamProgressObservable,
    private val playbarStrategy: CatchUpPlaybarStrategy,
    private val schedulersProvider: SchedulerProvider,
    private val resourceProvider: IResourceProvider
) : IPresenter<IPlaybarView> {

    private val subscriptions = SparseArray<CompositeDisposable>()
    private val viewListeners = SparseArray<PlaybarViewListener>()

    override fun onAttach(view: IPlaybarView) {
        val statusObservable = streamObservable.onStreamStatusChanged()
            .filter { it.streamIdentifier == view.getStreamIdentifier() }
            .map { it.state }
        // Holds the last state seen for this view and is shared between the status subscription,
        // which writes it, and onPlayClicked, which reads it. It stays null until the first status
        // arrives.
        var lastState: Any? = null

        val viewListener = object : PlaybarViewListener {
            override fun onPlayClicked() {
                // A stopped stream is started again from the view's identifier. Any other state,
                // including null before the first status, calls resume().
                if (lastState == STOPPED) {
                    @Suppress("UNCHECKED_CAST")
                    streamMultiplexer.play(StreamInfo(view.getStreamIdentifier() as StreamIdentifier<Serializable>))
                } else {
                    streamMultiplexer.resume()
                }
            }

            override fun onPauseClicked() {
                streamMultiplexer.pause()
            }

            // These three throw a RuntimeException if called. Of them, only skip is switched off
            // on the view, by setSkipEnabled below.
            override fun onStopClicked() = throw RuntimeException("CATCH UP STREAM CANNOT STOP")

            override fun onSkipClicked() = throw RuntimeException("CATCH UP STREAM CANNOT SKIP")

            override fun onReturnToLiveClicked() =
                throw RuntimeException("CATCH UP STREAM CANNOT RETURN TO LIVE")

            override fun onPlaybarClicked() {
                view.openExpandedPlaybar()
            }
        }

        view.setSkipEnabled(false)
        view.addListener(viewListener)
        // Kept so onDetach can remove this exact listener from the view.
        viewListeners.put(view.hashCode(), viewListener)

        // One CompositeDisposable per view holds all three subscriptions, so onDetach disposes
        // them together.
        subscriptions.put(view.hashCode(), CompositeDisposable(
            statusObservable
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.main)
                .subscribe {
                    lastState = it
                    // Buffering shows only for BUFFERING. For example, BUFFERING gives buffering
                    // on with a pause action, and STOPPED gives buffering off with a play action.
                    view.setBuffering(it == BUFFERING)
                    // The action shown is the next one: play while paused or stopped.
                    view.setPlaybackAction(if (it == PAUSED || it == STOPPED) PLAYING else PAUSED)
                },
            playbarStrategy.getMetadata()
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.main)
                .subscribe { metadata ->
                    view.setTitle(metadata.headline, "")
                    view.setSubtitle(metadata.subtext)
                    view.setImageUrl(metadata.image)
                },
            streamProgressObservable.getStreamProgressObservable()
                .subscribeOn(schedulersProvider.background)
                .observeOn(schedulersProvider.main)
                .subscribe { view.setProgressInfo(it.duration, 0, it.currentProgressMillis) }
        ))
    }

    override fun onDetach(view: IPlaybarView) {
        // get returns null for a view that was never attached, so detaching it does nothing.
        // Disposal comes before removal, so no subscription outlives its entry.
        subscriptions.get(view.hashCode())?.dispose()
        subscriptions.remove(view.hashCode())
        viewListeners.get(view.hashCode())?.let(view::removeListener)
        viewListeners.remove(view.hashCode())
    }
}

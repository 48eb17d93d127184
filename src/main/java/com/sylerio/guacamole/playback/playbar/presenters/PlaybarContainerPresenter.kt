/*
 * Keeps one subscription to the stream status feed for each attached playbar container, and shows
 * the matching playbar on the main thread whenever the stream identifier changes. Each
 * subscription remembers the identifier it last saw, so PlaybarMessagePresenter hears about the
 * change before the new playbar is shown. Detaching a view disposes that view's subscription.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.logger.api.android_logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.io.Serializable

import javax.inject.Inject

/**
 * Shows in each attached container the playbar of the stream being played, and has
 * [PlaybarMessagePresenter] tell about the switches between live and a restarted show.
 */
class PlaybarContainerPresenter @Inject constructor(
    private val mStreamObservable: IStreamObservable,
    private val playbarMessagePresenter: PlaybarMessagePresenter
) : IPresenter<IPlaybarContainer> {

    /**
     * Keyed by view, so attaching the same view twice replaces its subscription rather than adding
     * a second one.
     */
    private val subscriptions = HashMap<IPlaybarContainer, Disposable>()

    /**
     * distinctUntilChanged on identifiers means that a play or pause change on the same stream
     * neither redraws the playbar nor posts a message.
     */
    override fun onAttach(view: IPlaybarContainer) {
        // The first identifier after attaching is only shown; messages are for switches seen
        // while this container is attached.
        var previous: StreamIdentifier<*>? = null
        // put returns the subscription this view already had, if any; disposing it leaves only the
        // new one running after a repeated attach.
        subscriptions.put(view, mStreamObservable.onStreamStatusChanged()
            .map { it.streamIdentifier }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ identifier ->
                previous?.let { playbarMessagePresenter.onStreamChanged(it, identifier) }
                // Updated before showPlaybar so the next identifier is compared with this one; for
                // example, LIVE then LIVE_RESTART of the same brand posts the message first, then
                // shows the restart playbar.
                previous = identifier
                showPlaybar(view, identifier)
            }, { LOG.e("Unable to follow the stream for the playbar", it) }))?.dispose()
    }

    override fun onDetach(view: IPlaybarContainer) {
        subscriptions.remove(view)?.dispose()
    }

    private fun showPlaybar(view: IPlaybarContainer, identifier: StreamIdentifier<*>) {
        when (identifier.streamType) {
            // A LIVE identifier of another class is rebuilt from its brand, so the live playbar
            // always receives a LiveStreamIdentifier.
            StreamType.LIVE -> view.showLivePlaybar(
                identifier as? LiveStreamIdentifier ?: LiveStreamIdentifier(BrandStreamIdentifier.getBrand(identifier))
            )
            // These casts expect the identifier class to match its stream type; a mismatch throws
            // inside the subscriber, which sends it to the error handler.
            StreamType.LIVE_RESTART -> view.showLiveRestartPlaybar(identifier as LiveRestartStreamIdentifier)
            StreamType.MYRADIO -> view.showMyRadioPlaybar(identifier as MyRadioStreamIdentifier)
            StreamType.PLAYLIST -> view.showPlaylistPlaybar(identifier)
            StreamType.PODCAST, StreamType.CATCH_UP ->
                view.showPlaybar(GenericStreamIdentifier.getModel<StreamModel<out Serializable>>(identifier))
            // Nothing played, or a video, which has no mini playbar.
            else -> view.hidePlaybar()
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create(PlaybarContainerPresenter::class.java)
    }
}

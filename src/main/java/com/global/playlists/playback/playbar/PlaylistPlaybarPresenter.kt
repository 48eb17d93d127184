/*
 * Binds each attached playbar view to the stream and tracklist of the playlist named by that
 * view's stream identifier. onAttach installs a listener and a CompositeDisposable for each view,
 * both stored by view. A repeat attach therefore replaces the old ones, and onDetach removes them.
 * The title combines the tracklist's current track with a placeholder track built from the
 * playlist. The subtitle and skip state come from separate subscriptions, and all results are
 * delivered on the main thread.
 */
package com.global.playlists.playback.playbar

import com.global.core.IResourceProvider
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.logger.api.android_logger.Logger
import com.global.playlists.data.models.PlaylistTrackInfoModel
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Mini playbar of a playlist: play, pause, stop and skip (skipping needs an account) drive the
 * stream multiplexer; the title shows the current track, or the playlist while no track is known,
 * and the subtitle the playlist's title.
 */
class PlaylistPlaybarPresenter @Inject constructor() : IPresenter<IPlaybarView> {

    @Inject lateinit var streamObservable: IStreamObservable
    @Inject lateinit var streamMultiplexer: IStreamMultiplexer
    @Inject lateinit var tracklistObservable: ITracklistObservable
    @Inject lateinit var playlistsApi: PlaylistsApi
    @Inject lateinit var trackInfoModel: PlaylistTrackInfoModel
    @Inject lateinit var retryHandler: IRetryHandler
    @Inject lateinit var signInUserModel: ISignInUserModel
    @Inject lateinit var featuresConfigModel: IFeaturesConfigModel
    @Inject lateinit var resourceProvider: IResourceProvider

    /**
     * Keyed by view, so several playbars can be attached at once, each with its own listener and
     * subscriptions.
     */
    private val listeners = HashMap<IPlaybarView, PlaybarViewListener>()
    private val subscriptions = HashMap<IPlaybarView, CompositeDisposable>()

    override fun onAttach(view: IPlaybarView) {
        val listener = object : PlaybarViewListener {
            override fun onPlayClicked() = streamMultiplexer.resume()
            override fun onPauseClicked() = streamMultiplexer.pause()
            override fun onStopClicked() = streamMultiplexer.stop()
            override fun onSkipClicked() {
                // When a sign-in gate applies, skip is handed to openSignIn instead of running at
                // once.
                if (signInUserModel.shouldShowSignInGate()) view.openSignIn { streamMultiplexer.skip() } else streamMultiplexer.skip()
            }
            override fun onReturnToLiveClicked() = Unit
            override fun onPlaybarClicked() = view.openExpandedPlaybar()
        }
        view.addListener(listener)
        // put returns the listener from an earlier attach of the same view, which is then removed
        // so that only one stays registered.
        listeners.put(view, listener)?.let(view::removeListener)

        // A null link becomes an empty string.
        val playlistLink = PlaylistStreamIdentifier.getPlaylistLink(view.getStreamIdentifier()).orEmpty()
        val state = streamObservable.onStreamStatusChanged()
            .filter { it.streamIdentifier.streamType == StreamType.PLAYLIST &&
                PlaylistStreamIdentifier.getPlaylistLink(it.streamIdentifier) == playlistLink }
            .map { it.state }
        val currentTrack = tracklistObservable.tracklist.map { listOfNotNull(it.currentTrack) }
        // startWithItem lets combineLatest emit the playlist placeholder before the tracklist has
        // a value. A null current track also gives an empty list, so the placeholder shows until a
        // track is known.
        val shown: Observable<ITrackInfo> = Observable.combineLatest(
            currentTrack.startWithItem(emptyList()),
            trackInfoModel.getStationTrackInfoObservable(playlistLink).toRx3Observable()
        ) { tracks, playlist -> tracks.firstOrNull() ?: playlist }

        // Skip is always visible; the tracklist subscription below only enables or disables it,
        // and it is disabled when there is no current track.
        view.setSkipVisibility(true)
        // The previous composite of this view, if there is one, is disposed after the new one is
        // stored.
        subscriptions.put(view, CompositeDisposable(
            state.observeOn(AndroidSchedulers.mainThread()).subscribe({
                view.setBuffering(it == StreamStatus.State.BUFFERING)
                // setPlaybackAction receives PLAYING when the state is PAUSED and PAUSED for every
                // other state, buffering included.
                view.setPlaybackAction(if (it == StreamStatus.State.PAUSED) StreamStatus.State.PLAYING else StreamStatus.State.PAUSED)
            }, ::onError),
            tracklistObservable.tracklist.map { it.currentTrack?.isSkippable ?: false }
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(view::setSkipEnabled, ::onError),
            shown.retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ track ->
                    view.setTitle(track.title.orEmpty(), track.artist.orEmpty())
                    // setImageUrl is only called when the track has an image URL.
                    track.imageUrl?.let(view::setImageUrl)
                }, ::onError),
            playlistsApi.playlist(playlistLink).map { it.title.orEmpty() }
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ view.setSubtitle(it) }, ::onError)
        ))?.dispose()
    }

    /**
     * Detaching a view that was never attached finds nothing in either map and does nothing.
     */
    override fun onDetach(view: IPlaybarView) {
        subscriptions.remove(view)?.dispose()
        listeners.remove(view)?.let(view::removeListener)
    }

    /**
     * Errors that reach a subscriber are logged, and by then that stream has ended.
     */
    private fun onError(e: Throwable) = LOG.e("Unexpected error in the playlist playbar", e)

    companion object {
        private val LOG = Logger.FACTORY.create(PlaylistPlaybarPresenter::class.java)
    }
}

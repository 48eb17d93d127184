/*
 * Drives playlist playback through an attached IStreamPlayer. play() remembers the identifier, and
 * each playStream() call runs one fetch. That fetch reads the playlist from the API by its link,
 * retries with connectivity-aware backoff and has the ads coordinator decorate the stream URL; the
 * result becomes a PlayerTrack. skip() and complete() both rerun that fetch for the remembered
 * identifier, so playback moves on by refetching rather than from a queue held here.
 */
package com.sylerio.guacamole.playback.mood.models

import android.net.Uri
import com.global.core.analytics.AnalyticsLogger
import com.global.core.device.InstallationIdProvider
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.error.rx3.RetryHandler
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject

/**
 * Plays a playlist from the stream url that its link gives, with the in-audio ads parameters
 * added. Skipping fades into the playlist's stream fetched anew, which starts on its next track.
 */
class PlaylistPlayerModel @Inject constructor() : IStreamPlayerModel {

    @Inject internal lateinit var variableUrlsProvider: VariableUrlsProvider
    @Inject internal lateinit var schedulersProvider: SchedulerProvider
    @Inject internal lateinit var installationIdProvider: InstallationIdProvider
    @Inject internal lateinit var analytics: AnalyticsLogger
    @Inject internal lateinit var playlistsApi: PlaylistsApi
    @Inject internal lateinit var retryHandler: RetryHandler
    @Inject internal lateinit var streamObservable: IStreamObservable
    @Inject internal lateinit var inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator

    /**
     * Holds pending fetches; clear() in detach() cancels them but, unlike dispose(), leaves the
     * container usable for later plays.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts as IStreamPlayer.EMPTY so calls made before attach() never meet a null player.
     */
    private var streamPlayer: IStreamPlayer = IStreamPlayer.EMPTY

    /**
     * Null until the first play(), so skip() and complete() before that do nothing.
     */
    private var identifier: StreamIdentifier<*>? = null

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
    }

    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        this.identifier = identifier
        playStream(identifier)
    }

    private fun playStream(identifier: StreamIdentifier<*>) {
        // The title and universal link come from the identifier's model, read before the request,
        // not from the API response.
        val model = PlaylistStreamIdentifier.getModel(identifier).model
        // firstOrError() keeps only the first playlist emitted and turns an empty completion into
        // an error; retries happen upstream of it, so only an error the retry handler gives up on
        // reaches analytics.
        compositeDisposable.add(
            playlistsApi.playlist(PlaylistStreamIdentifier.getPlaylistLink(identifier).orEmpty())
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .firstOrError()
                .flatMap { inAudioStreamAdsCoordinator.decorateUrl(it.streamUrl.orEmpty()) }
                .subscribeOn(schedulersProvider.background)
                .subscribe({ streamUrl ->
                    val uri = Uri.parse(streamUrl)
                    // Records the parsed URI against the decorated URL string before the player
                    // receives the track.
                    variableUrlsProvider.set(uri, streamUrl)
                    val track = PlayerTrack(uri, model.title, model.universalLink)
                    // With no observeOn, this runs on the thread that emitted the result;
                    // crossfading when already playing is what makes a skip fade instead of cut.
                    if (streamPlayer.isPlaying) streamPlayer.crossfade(track, identifier)
                    else streamPlayer.play(track, identifier)
                }, analytics::logException)
        )
    }

    override fun pause() {
        streamPlayer.pause()
    }

    override fun resume() {
        streamPlayer.resume()
    }

    override fun skip(fromNotification: Boolean) {
        identifier?.let(::playStream)
    }

    /**
     * Only errors recognised as stream exceptions are logged; any other error passed here is
     * dropped.
     */
    override fun error(e: Exception) {
        if (e.isStreamException()) analytics.logException(e)
    }

    override fun detach() {
        compositeDisposable.clear()
    }

    override fun complete(currentTimeMs: Int) {
        identifier?.let(::playStream)
    }
}

/*
 * Plays a show's live-restart stream and returns to the live stream when it ends. play() resolves
 * the URL on the background scheduler, then on the main scheduler hands the track to the player.
 * It also seeks once to offsetMs after this identifier's first PLAYING status, and calls
 * playLiveStream() on the first ENDED playback state. prepare() loads the stream paused at a
 * position through the audio player connection rather than the attached player. All work shares
 * one CompositeDisposable that detach() clears.
 */
package com.sylerio.guacamole.playback.live.models

import android.net.Uri
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.LiveRestartSwitcherAction
import com.global.core.player.PlayerTrack
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import com.global.playbar.PlaybarAnalytics
import com.sylerio.audioservice.service.playback.exo.player.PlaybackState
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject

/**
 * Plays a show restarted from its start (or from offsetMs into it) on its live-restart stream, and
 * goes back to the live stream once the restarted show has played out.
 */
@BrandBackgroundScope
class LiveRestartPlayerModel @Inject internal constructor(
    private val streamMultiplexer: IStreamMultiplexer,
    private val playbackStateObserver: PlaybackStateObserver,
    private val schedulerProvider: SchedulerProvider,
    private val liveRestartStreamUrlModel: LiveRestartStreamUrlModel,
    private val audioPlayerConnection: AudioPlayerConnection,
    private val streamStatusObservable: IStreamObservable,
    private val playbarAnalytics: PlaybarAnalytics
) : IStreamPlayerModel {

    /**
     * Holds the URL, seek and end-of-show subscriptions; clearing it on detach also cancels a seek
     * or a return to live that has not happened yet.
     */
    private val compositeDisposable = CompositeDisposable()

    private var streamPlayer: IStreamPlayer = IStreamPlayer.EMPTY

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
    }

    /**
     * The identifier must be a LiveRestartStreamIdentifier; any other type throws
     * ClassCastException here.
     */
    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        val restartIdentifier = identifier as LiveRestartStreamIdentifier
        val show = restartIdentifier.restartedShow
        // take(1) comes before the offsetMs filter, so only the first PLAYING of this identifier
        // counts. With offsetMs 90,000 it seeks once to 90 s; with 0 it completes without seeking,
        // and the show plays from its start. Likewise, only the first ENDED state returns to live.
        compositeDisposable.addAll(
            liveRestartStreamUrlModel.getStreamUrl(show)
                .subscribeOn(schedulerProvider.background)
                .observeOn(schedulerProvider.main)
                .subscribe({ url ->
                    playbarAnalytics.liveRestartStarted(show.universalId, restartIdentifier.brand.id)
                    val track = PlayerTrack(Uri.parse(url), show.name)
                    // A stream that is already playing is crossfaded into the restart; otherwise
                    // the restart simply starts.
                    if (streamPlayer.isPlaying) streamPlayer.crossfade(track, identifier)
                    else streamPlayer.play(track, identifier)
                }, playbarAnalytics::logException),
            // Once the restarted stream plays, it moves to the requested point of the show.
            streamStatusObservable.onStreamStatusChanged()
                .filter { it.streamIdentifier == identifier && it.state == StreamStatus.State.PLAYING }
                .take(1)
                .filter { offsetMs > 0 }
                .observeOn(schedulerProvider.main)
                .subscribe({ audioPlayerConnection.seekTo(offsetMs, false) }, playbarAnalytics::logException),
            playbackStateObserver.observe()
                .filter { it == PlaybackState.ENDED }
                .take(1)
                .observeOn(schedulerProvider.main)
                .subscribe({ streamMultiplexer.playLiveStream() }, playbarAnalytics::logException)
        )
    }

    /**
     * Loads the restarted show's stream at positionMs without starting it, so that it waits,
     * paused, to be resumed.
     */
    override fun <T : Serializable> prepare(identifier: StreamIdentifier<T>, positionMs: Long) {
        // Same precondition as play(): an identifier that is not a restart identifier throws
        // ClassCastException.
        val show = (identifier as LiveRestartStreamIdentifier).restartedShow
        // This method sets up no seek or end-of-show watcher; only play() does.
        compositeDisposable.add(
            liveRestartStreamUrlModel.getStreamUrl(show)
                .subscribeOn(schedulerProvider.background)
                .observeOn(schedulerProvider.main)
                .subscribe({ url -> audioPlayerConnection.prepare(PlayerTrack(Uri.parse(url), show.name), identifier, positionMs) },
                    playbarAnalytics::logException)
        )
    }

    override fun pause() {
        streamPlayer.pause()
    }

    override fun resume() {
        streamPlayer.resume()
    }

    /**
     * Restart goes back to the start of the show; rewind steps back within it.
     */
    override fun restart(action: LiveRestartSwitcherAction) {
        // Rewind steps back through the multiplexer; any other action seeks to position 0, the
        // show's start.
        when (action) {
            is LiveRestartSwitcherAction.Rewind -> streamMultiplexer.seekBack()
            else -> audioPlayerConnection.seekTo(0L, false)
        }
    }

    override fun error(e: Exception) {
        // Stream exceptions stop playback; other exceptions are ignored.
        if (e.isStreamException()) {
            streamMultiplexer.stop()
        }
    }

    override fun detach() {
        compositeDisposable.clear()
    }

    /**
     * Skipping a song goes on to the brand's MyRadio stream of the restarted station.
     */
    override fun skip(fromNotification: Boolean) {
        (streamMultiplexer.streamInfo.streamIdentifier as? LiveRestartStreamIdentifier)?.let {
            // Runs only while the current stream is a live restart; otherwise skipping does
            // nothing. The MyRadio identifier takes the restart's brand and station.
            streamMultiplexer.play(StreamInfo(MyRadioStreamIdentifier(it.brand, it.stationId)))
        }
    }

    override fun complete(currentTimeMs: Int) {
        // When the restarted stream completes, playback returns to the live stream, just as the
        // ENDED watcher in play() does.
        streamMultiplexer.playLiveStream()
    }
}

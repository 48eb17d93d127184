/*
 * Implements the stream player model for one catch-up episode. attach() must supply the
 * IStreamPlayer first. play() then resolves the URL and stored position, starts or crossfades the
 * track, and sets up subscriptions that save progress and report it. All of these live in one
 * CompositeDisposable that detach() clears. Restart and skip throw, and error() reacts only to
 * stream exceptions, with analytics and a stop.
 */
package com.global.catchup.playback.player

import android.net.Uri
import com.global.catchup.CatchUpAnalytics
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.LiveRestartSwitcherAction
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.utils.rx3.CustomSchedulers
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase
import com.sylerio.audioservice.service.playback.exo.player.PlaybackState
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Plays one catch-up episode: from its stored position, saving the position while it plays, with
 * in-audio ads on remote streams. Like PodcastPlayerModel, without the next episode.
 */
class CatchUpPlayerModel @Inject constructor() : IStreamPlayerModel {

    /**
     * The constructor is empty, so Dagger sets these lateinit fields after construction. Reading
     * one before that throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var analytics: CatchUpAnalytics
    @Inject internal lateinit var variableUrlsProvider: VariableUrlsProvider
    /**
     * This is the model the component's module was given. error() reads it, while play() uses the
     * model carried by the identifier instead.
     */
    @Inject internal lateinit var streamModel: CatchUpStreamModel
    @Inject internal lateinit var streamMultiplexer: IStreamMultiplexer
    @Inject internal lateinit var episodePositionsRepository: EpisodePositionsRepository
    @Inject internal lateinit var streamObservable: IStreamObservable
    @Inject internal lateinit var playbackStateObserver: PlaybackStateObserver
    @Inject internal lateinit var schedulers: SchedulerProvider
    @Inject internal lateinit var crashlyticsLogger: ICrashlyticsLogger
    @Inject internal lateinit var inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator
    @Inject internal lateinit var reportPlaybackProgress: ReportPlaybackProgressUseCase
    @Inject internal lateinit var getStreamDurationUseCase: GetStreamDurationUseCase

    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by attach(). play, resume, pause and the subscriptions read it, so calling them before
     * attach() throws.
     */
    private lateinit var streamPlayer: IStreamPlayer

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
    }

    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        // Throws ClassCastException for an identifier that is not a GenericStreamIdentifier
        // carrying a CatchUpStreamModel.
        val model = (identifier as GenericStreamIdentifier<*>).streamModel as CatchUpStreamModel
        val episodeId = model.data.id
        // A downloaded file plays as it is; ads go only into the remote stream.
        val url = if (model.audioPlaybackOrigin == AudioPlaybackOrigin.LOCAL) {
            Single.just(model.data.streamUrl)
        } else {
            inAudioStreamAdsCoordinator.decorateUrl(model.data.streamUrl)
        }

        // Both sources emit one item, one stored position and one URL, so combineLatest emits
        // once, after both have arrived.
        val playDisposable = Observables.combineLatest(
            episodePositionsRepository.getEpisodePositionObservable(episodeId).take(1),
            url.toObservable()
        )
            .subscribeOn(schedulers.background)
            .subscribe(
                { (storedPosition, streamUrl) ->
                    val uri = Uri.parse(streamUrl)
                    variableUrlsProvider.set(uri, streamUrl)
                    val track = PlayerTrack(uri, model.data.title, model.data.universalLink)
                    // The same start rules as podcasts: a requested offset inside the episode,
                    // else the stored position unless it is at the end.
                    val startMs = storedPosition.map {
                        // For a 600000 ms episode, offset 30000 starts at 30000, and offset 0 with
                        // stored 600000 starts at 0. Offset 0 with stored 120000 starts at 120000.
                        // Offset 900000 with stored 120000 also starts at 120000, since the offset
                        // is not inside. With no stored row, the offset is used as given.
                        when {
                            offsetMs != 0L && offsetMs < it.durationMs -> offsetMs
                            it.positionMs >= it.durationMs -> 0L
                            else -> it.positionMs
                        }
                    }.orElse(offsetMs)
                    // A player that is already playing crossfades into the new track; otherwise
                    // playback starts directly.
                    if (streamPlayer.isPlaying) streamPlayer.crossfade(track, identifier, startMs)
                    else streamPlayer.play(track, identifier, startMs)
                },
                { crashlyticsLogger.log("Error in CatchUpPlayerModel stream: ${it.message}") }
            )

        val followPlaybackDisposable = streamObservable.isPlaying()
            .switchMap {
                // True starts a tick every EPISODE_POSITION_UPDATE_INTERVAL_SECS seconds, and
                // false switches to an empty stream, so nothing is saved while paused.
                // distinctUntilChanged skips a write when the position has not moved between
                // ticks.
                if (it) Observable.interval(EPISODE_POSITION_UPDATE_INTERVAL_SECS, TimeUnit.SECONDS, CustomSchedulers.delay())
                else Observable.empty()
            }
            .map { streamPlayer.currentPositionMs }
            .distinctUntilChanged()
            .observeOn(schedulers.background)
            .flatMapCompletable { episodePositionsRepository.updateEpisodePosition(episodeId, it) }
            .subscribeBy(onError = { crashlyticsLogger.log("Error in CatchUpPlayerModel stream: ${it.message}") })

        // On each PLAYING event for this episode, the stored position is read once. Only when none
        // exists is a row inserted, with the player's current position and the duration of the
        // multiplexer's current stream. Later PLAYING events find that row and insert nothing.
        val startedDisposable = streamObservable.onStreamStatusChanged()
            .filter { it.state == StreamStatus.State.PLAYING && it.streamIdentifier.id == model }
            .flatMap { episodePositionsRepository.getEpisodePositionObservable(episodeId).take(1) }
            .filter { it.isPresent.not() }
            .observeOn(schedulers.background)
            .flatMapCompletable {
                episodePositionsRepository.insertEpisodePosition(
                    episodeId,
                    streamPlayer.currentPositionMs,
                    getStreamDurationUseCase(streamMultiplexer.streamInfo.streamIdentifier).toLong()
                )
            }
            .subscribeBy(onError = { crashlyticsLogger.log("Error in CatchUpPlayerModel stream: ${it.message}") })

        // On ENDED the position is set to the current stream's duration. With the stored duration
        // equal to it, play() meets the positionMs >= durationMs rule, and the next start without
        // an offset is 0.
        val fullyListenedDisposable = playbackStateObserver.observe()
            .filter { it == PlaybackState.ENDED }
            .observeOn(schedulers.background)
            .flatMapCompletable {
                episodePositionsRepository.updateEpisodePosition(
                    episodeId,
                    getStreamDurationUseCase(streamMultiplexer.streamInfo.streamIdentifier).toLong()
                )
            }
            .subscribeBy(onError = { crashlyticsLogger.log("Error in CatchUpPlayerModel stream: ${it.message}") })

        // All five subscriptions go into one container, so detach() ends every one. clear() leaves
        // the container usable for the next play().
        compositeDisposable.addAll(
            playDisposable,
            followPlaybackDisposable,
            startedDisposable,
            fullyListenedDisposable,
            reportPlaybackProgress(episodeId, identifier).subscribe()
        )
    }

    override fun error(e: Exception) {
        // Only stream exceptions are handled: analytics gets the injected model's show id, id and
        // title, then the multiplexer stops. Other exceptions pass without effect.
        if (e.isStreamException()) {
            val data = streamModel.data
            analytics.streamError(data.showId, data.id, data.title)
            streamMultiplexer.stop()
        }
    }

    override fun resume() {
        streamPlayer.resume()
    }

    override fun pause() {
        streamPlayer.pause()
    }

    override fun restart(action: LiveRestartSwitcherAction) = unsupported("restart")

    override fun detach() {
        compositeDisposable.clear()
    }

    override fun skip(fromNotification: Boolean) = unsupported("skip")

    override fun complete(currentTimeMs: Int) {
        streamMultiplexer.stopAudio()
    }

    /**
     * The Nothing return type lets restart and skip be expression bodies that always throw. The
     * message names the class and the action, for example CatchUpPlayerModel::skip.
     */
    private fun unsupported(description: String): Nothing =
        throw UnsupportedOperationException("${CatchUpPlayerModel::class.simpleName}::$description")

    companion object {
        const val EPISODE_POSITION_UPDATE_INTERVAL_SECS = 1L
    }
}

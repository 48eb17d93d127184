/*
 * Plays podcast episodes through an IStreamPlayer given to attach, which must happen before play
 * because streamPlayer is lateinit. play finds the episode's last saved position and its playable
 * URL, then starts or crossfades the player at a chosen offset. It also opens Rx subscriptions
 * that save the position every second while playing, insert a first position record when this
 * episode starts, mark the episode fully listened when playback ends, and autoplay the next
 * episode if the preference is on. All of these go into one CompositeDisposable that detach
 * clears.
 */
package com.global.podcasts.impl.playback.player

import android.net.Uri
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.LiveRestartSwitcherAction
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.injection.scopes.PodcastsBackgroundScope
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx3.CustomSchedulers
import com.global.guacamole.utils.time.TimeUtils
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase
import com.global.podcasts.api.models.mapToStreamModel
import com.global.podcasts.impl.PodcastsAnalytics
import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase
import com.sylerio.audioservice.service.playback.exo.player.PlaybackState
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PodcastsBackgroundScope
class PodcastPlayerModel @Inject constructor() : IStreamPlayerModel {

    @Inject
    internal lateinit var playbackStateObserver: PlaybackStateObserver

    @Inject
    internal lateinit var streamObservable: IStreamObservable

    @Inject
    internal lateinit var streamMultiplexer: IStreamMultiplexer

    @Inject
    internal lateinit var streamModel: PodcastStreamModel

    @Inject
    internal lateinit var analytics: PodcastsAnalytics

    @Inject
    internal lateinit var crashlyticsLogger: ICrashlyticsLogger

    @Inject
    internal lateinit var reportPlaybackProgress: ReportPlaybackProgressUseCase

    @Inject
    internal lateinit var episodePositionsRepository: EpisodePositionsRepository

    @Inject
    internal lateinit var getStreamDurationUseCase: GetStreamDurationUseCase

    @Inject
    internal lateinit var schedulers: SchedulerProvider

    @Inject
    internal lateinit var preferences: Preferences

    @Inject
    internal lateinit var getNextEpisodeDataUseCase: GetNextEpisodeDataUseCase

    @Inject
    internal lateinit var podcastUrlBuilder: PodcastUrlBuilder

    @Inject
    internal lateinit var timeUtils: TimeUtils

    @Inject
    internal lateinit var variableUrlsProvider: VariableUrlsProvider

    /**
     * Holds the subscriptions from every play call; they stay live until detach clears them, and
     * the container can still be used afterwards.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Reading this before attach throws UninitializedPropertyAccessException, which the error logs
     * below hint at.
     */
    private lateinit var streamPlayer: IStreamPlayer

    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
    }

    override fun <T : Serializable> play(identifier: StreamIdentifier<T>, offsetMs: Long) {
        // The identifier must be a GenericStreamIdentifier wrapping a PodcastStreamModel; anything
        // else throws ClassCastException here.
        val lastStreamModel = (identifier as GenericStreamIdentifier<*>).streamModel as PodcastStreamModel

        val updateProgressDisposable = lastStreamModel
            .let { model ->
                val positionsObservable = episodePositionsRepository.getEpisodePositionObservable(model.model.id)
                    .take(1) // get last position
                val contentDetailsObservable = podcastUrlBuilder.buildUrl(model.data)
                    .toObservable()

                // combineLatest waits for both sources, and both give one item, so this pairs the
                // Optional saved position with the URL at most once.
                Observables.combineLatest(
                    positionsObservable,
                    contentDetailsObservable
                )
            }
            .subscribeOn(schedulers.background)
            .subscribe(
                { (suggestedPositionMs, url) ->
                    val uri = Uri.parse(url)
                    val playerTrack = PlayerTrack(uri, lastStreamModel.data.title, lastStreamModel.data.universalLink)
                    // Stores the parsed uri with its raw url string in variableUrlsProvider before
                    // playback begins.
                    variableUrlsProvider.set(uri, url)

                    suggestedPositionMs.ifPresentOrElse({
                        // For example, with durationMs 600000: offsetMs 30000 starts at 30000;
                        // offsetMs 0 with a saved 600000 starts at 0; offsetMs 0 with a saved
                        // 120000 resumes at 120000. An offset at or past the duration is ignored.
                        val startPositionMs = when {
                            offsetMs != 0L && offsetMs < it.durationMs -> offsetMs
                            it.positionMs >= it.durationMs -> 0L
                            else -> it.positionMs
                        }
                        play(playerTrack, identifier, startPositionMs)
                    }, {
                        // With no saved position, offsetMs is used unchanged, including 0.
                        play(playerTrack, identifier, offsetMs)
                    })
                },
                { e ->
                    crashlyticsLogger.log("Error in PodcastPlayerModel stream: Did you try playing before attaching? ${e.message}")
                }
            )

        // switchMap starts a timer only while playing; a false value switches to an empty source
        // and cancels the timer. Each tick samples the player position, and distinctUntilChanged
        // skips writes while the position is unchanged.
        val followPlaybackDisposable = streamObservable
            .isPlaying()
            .switchMap {
                if (it) {
                    // The first tick comes one interval after playback starts, not at once.
                    Observable.interval(EPISODE_POSITION_UPDATE_INTERVAL_SECS, TimeUnit.SECONDS, CustomSchedulers.delay())
                } else {
                    Observable.empty()
                }
            }
            .map { streamPlayer.currentPositionMs }
            .distinctUntilChanged()
            .observeOn(schedulers.background)
            .flatMapCompletable { episodePositionsRepository.updateEpisodePosition(lastStreamModel.model.id, it) }
            .subscribeBy(
                onError = { e ->
                    crashlyticsLogger.log("Error in PodcastPlayerModel stream: Did you try playing before attaching? ${e.message}")
                }
            )

        val podcastStartedDisposable = streamObservable
            .onStreamStatusChanged()
            .filter {
                // Only PLAYING events whose identifier id matches this episode's model pass.
                it.state == StreamStatus.State.PLAYING && it.streamIdentifier.id == lastStreamModel
            }
            .flatMap {
                // Reads the stored position once; the next filter passes only when none exists, so
                // a record is inserted only the first time the episode plays.
                episodePositionsRepository.getEpisodePositionObservable(lastStreamModel.model.id).take(1)
            }
            .filter { it.isPresent.not() }
            .observeOn(schedulers.background)
            .flatMapCompletable {
                // Writes the current player position and the duration of the stream the
                // multiplexer is currently on.
                episodePositionsRepository.insertEpisodePosition(
                    lastStreamModel.model.id,
                    streamPlayer.currentPositionMs,
                    getStreamDurationUseCase(streamMultiplexer.streamInfo.streamIdentifier).toLong()
                )
            }
            .subscribeBy(
                onError = {
                    crashlyticsLogger.log("Error in PodcastPlayerModel stream: ${it.message}")
                }
            )

        // Saving the full duration as the position on ENDED means a later play of this episode
        // meets positionMs >= durationMs and starts from 0.
        val podcastIsFullyListened = playbackStateObserver.observe()
            .filter { it == PlaybackState.ENDED }
            .observeOn(schedulers.background)
            .flatMapCompletable {
                episodePositionsRepository.updateEpisodePosition(
                    lastStreamModel.model.id,
                    getStreamDurationUseCase(streamMultiplexer.streamInfo.streamIdentifier).toLong()
                )
            }
            .subscribeBy(
                onError = {
                    crashlyticsLogger.log("Error in PodcastPlayerModel stream: ${it.message}")
                }
            )

        val autoplayNextEpisodeDisposable = playbackStateObserver.observe()
            .withLatestFrom(preferences.autoplayPodcastNextEpisode.observable, BiFunction { t1: PlaybackState, t2: Boolean -> t1 to t2 })
            .filter { (playbackState, autoplayNextEpisode) ->
                playbackState == PlaybackState.ENDED && autoplayNextEpisode
            }
            .filter { lastStreamModel.data.nextContentLink != null }
            .observeOn(schedulers.background)
            .flatMapSingle {
                lastStreamModel.data.nextContentLink
                    ?.let {
                        // Fetches the next episode and plays it as an autoplay with playNext set.
                        // Errors become Unit, so a failed fetch does not end the subscription and
                        // later ENDED events are still handled.
                        getNextEpisodeDataUseCase(it.href)
                            .map {
                                streamMultiplexer.playPodcast(
                                    it.episode.mapToStreamModel(it.show.author, it.show.hasAds, it.episode.offsetMs, timeUtils),
                                    playbackTrigger = PlaybackTrigger.AUTOPLAY,
                                    playNext = true,
                                    previousId = lastStreamModel.model.id
                                )
                            }
                            .onErrorReturnItem(Unit)
                    }
                    ?: Single.never()
            }
            .subscribe()

        // Reports progress keyed by the episode data id and the identifier; the returned stream is
        // only subscribed here.
        val reportPlaybackProgressDisposable = reportPlaybackProgress(lastStreamModel.data.id, identifier)
            .subscribe()

        compositeDisposable.addAll(
            updateProgressDisposable,
            followPlaybackDisposable,
            podcastStartedDisposable,
            podcastIsFullyListened,
            autoplayNextEpisodeDisposable,
            reportPlaybackProgressDisposable
        )
    }

    // Crossfades when something is already playing, otherwise starts playback; a null position uses the player's default start.
    private fun <T : Serializable> play(track: PlayerTrack, identifier: StreamIdentifier<T>, position: Long? = null) {
        // Calls from the public play always pass a non-null position, so only the two non-null
        // branches run from there.
        when {
            streamPlayer.isPlaying && position == null -> streamPlayer.crossfade(track, identifier)
            streamPlayer.isPlaying && position != null -> streamPlayer.crossfade(track, identifier, position)
            !streamPlayer.isPlaying && position == null -> streamPlayer.play(track, identifier)
            !streamPlayer.isPlaying && position != null -> streamPlayer.play(track, identifier, position)
        }
    }

    override fun error(e: Exception) {
        // Only stream exceptions are handled; anything else is ignored. The analytics fields come
        // from the injected streamModel, not from the episode passed to play.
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

    override fun restart(action: LiveRestartSwitcherAction) {
        // Podcasts do not support live restart; this throws UnsupportedOperationException with the
        // message "PodcastPlayerModel::restart".
        throwUnsupportedOperationException("restart")
    }

    override fun detach() {
        // Disposes every subscription opened by play but keeps the streamPlayer reference.
        compositeDisposable.clear()
    }

    override fun skip(fromNotification: Boolean) {
        // Throws like restart, with the message "PodcastPlayerModel::skip".
        throwUnsupportedOperationException("skip")
    }

    override fun complete(currentTimeMs: Int) {
        // currentTimeMs is not used; completion only stops audio through the multiplexer.
        streamMultiplexer.stopAudio()
    }

    private fun throwUnsupportedOperationException(description: String): Nothing =
        throw UnsupportedOperationException("${PodcastPlayerModel::class.simpleName}::$description")

    companion object {
        // Also the delay before the first position write after playback starts.
        const val EPISODE_POSITION_UPDATE_INTERVAL_SECS = 1L
    }
}

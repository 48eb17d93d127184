/*
 * Drives live video playback for a brand through an attached stream player. Each play call opens
 * three subscriptions, all held in one composite disposable. One socket status chain hands each
 * new active video to the player. A second chain tears playback down when the status turns
 * inactive. A third only logs stream status changes. attach must come before play, or there is no
 * player to receive tracks; detach or an inactive status releases the subscriptions and sends a
 * close analytics event for the current title, and pause, resume and skip throw.
 */
package com.global.brandhub.livevideo

import android.net.Uri
import android.util.Log
import com.global.brandhub.BrandHubAnalytics
import com.global.brandhub.api.BrandHubSocketController
import com.global.brandhub.state.LiveVideoStatus
import com.global.core.player.IStreamPlayer
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.rx.rx2.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.injection.scopes.LiveVideoBackgroundScope
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.isStreamException
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.types.CrashlyticsLogger
import com.global.guacamole.types.Mapper
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.io.Serializable
import javax.inject.Inject

@LiveVideoBackgroundScope
class LiveVideoPlayerModel @Inject constructor(
    private val variableUrlsProvider: VariableUrlsProvider,
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamObservable: IStreamObservable,
    private val schedulers: SchedulerProvider,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val analytics: BrandHubAnalytics,
    private val socketController: BrandHubSocketController,
    private val localizationModel: ILocalizationModel,
    private val lifecycleRepository: ISocketLifecycleRepository
) : IStreamPlayerModel {

    /**
     * Title of the video last handed to the player; while it is non-null, releasePlayback still
     * owes a close event for it.
     */
    internal var videoTitle: String? = null
    /**
     * Assigned in play before any title can be set, so releasePlayback reads it only after play
     * has run.
     */
    private lateinit var brandData: BrandData
    private var streamPlayer: IStreamPlayer? = null

    /**
     * Starts empty so the first play can dispose it unconditionally; play replaces it with the
     * composite of its three subscriptions.
     */
    private var compositeDisposable: Disposable = Disposables.empty()

    /**
     * Builds the track Uri from the active status's video URL; it is an internal var, so code in
     * the module can replace it.
     */
    internal var trackUriMapper: Mapper<LiveVideoStatus.ACTIVE, Uri> = Mapper {
        Uri.parse(it.liveVideoData.videoLink.videoUrl)
    }

    /**
     * Keeps the player that play feeds tracks into and starts the socket lifecycle that detach
     * stops.
     */
    override fun attach(streamPlayer: IStreamPlayer) {
        this.streamPlayer = streamPlayer
        lifecycleRepository.start()
    }

    override fun <T : Serializable> play(
        identifier: StreamIdentifier<T>,
        offsetMs: Long
    ) {
        // Drops the chains from any earlier play, so two sets of subscriptions never drive the
        // player at once.
        compositeDisposable.dispose()
        // Any other identifier type fails with ClassCastException, and null brand data fails with
        // NullPointerException.
        brandData = (identifier as LiveVideoStreamIdentifier).brandData!!
        // distinctUntilChanged runs before the filter, so an ACTIVE status equal to the previous
        // one does not restart the track, while ACTIVE after INACTIVE does.
        localizationModel.getCurrentLocalizationIdObservable(brandData).toRx2Observable()
            .switchMap { stationId -> socketController.observeLiveVideo(stationId) }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .distinctUntilChanged()
            .filter { liveVideoStatus -> liveVideoStatus is LiveVideoStatus.ACTIVE }
            .map { liveVideoStatus -> liveVideoStatus as LiveVideoStatus.ACTIVE }
            .subscribe({ liveVideoData ->
                val videoUrl = liveVideoData.liveVideoData.videoLink.videoUrl
                val uri = trackUriMapper.map(liveVideoData)
                val track =
                    PlayerTrack(
                        uri,
                        liveVideoData.liveVideoData.title
                    )
                // Registers the Uri against the raw video URL before the player receives the
                // track.
                variableUrlsProvider.set(uri, videoUrl)
                videoTitle = liveVideoData.liveVideoData.title

                // A player that is already playing crossfades to the new track instead of
                // restarting; with no attached player, nothing is played.
                if (streamPlayer?.isPlaying == true) streamPlayer?.crossfade(track, identifier)
                else streamPlayer?.play(track, identifier)

            }, {
                crashlyticsLogger.log("Error in LiveVideoPlayerModel stream: ${it.message}")
            }).let {
                // A separate subscription to the same status feed that reacts only to INACTIVE.
                val liveVideoStatePayloadDisposable = localizationModel.getCurrentLocalizationIdObservable(brandData).toRx2Observable()
                    .switchMap { stationId -> socketController.observeLiveVideo(stationId) }
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
                    .distinctUntilChanged()
                    .filter { liveVideoStatus -> liveVideoStatus is LiveVideoStatus.INACTIVE }
                    .subscribe({
                        // Playing and buffering both stop the multiplexer; an idle player skips
                        // the stop, but playback is still released.
                        when {
                            streamPlayer?.isPlaying == true -> streamMultiplexer.stop()
                            streamPlayer?.isBuffering == true -> streamMultiplexer.stop()
                        }
                        // Disposing the composite also ends this subscription and the ACTIVE one,
                        // so later statuses are ignored until play runs again.
                        releasePlayback()
                    }, {
                        crashlyticsLogger.log("Error in LiveVideoPlayerModel stream: ${it.message}")
                    })

                // Only writes debug logs, and buffering is logged as PLAYING too.
                val streamStatusChangeDisposable = streamObservable.onStreamStatusChanged().toRx2Observable()
                    .subscribe({
                        when {
                            streamPlayer?.isPlaying == true -> Log.d("LiveVideoPlayerModel", "PLAYING")
                            streamPlayer?.isBuffering == true -> Log.d("LiveVideoPlayerModel", "PLAYING")
                            else -> Log.d("LiveVideoPlayerModel", "STOPPED")
                        }
                    }, {
                        crashlyticsLogger.log("Error in LiveVideoPlayerModel stream: ${it.message}")
                    })

                // The next play call or releasePlayback disposes all three subscriptions together.
                compositeDisposable =
                    CompositeDisposable(it, liveVideoStatePayloadDisposable, streamStatusChangeDisposable)
            }
    }

    /**
     * Live video cannot be paused; resume and skip throw the same way.
     */
    override fun pause(): Nothing {
        throw UnsupportedOperationException("LiveVideoPlayerModel::pause")
    }

    override fun resume(): Nothing {
        throw UnsupportedOperationException("LiveVideoPlayerModel::resume")
    }

    override fun skip(fromNotification: Boolean): Nothing {
        throw UnsupportedOperationException("LiveVideoPlayerModel::skip")
    }

    /**
     * Only stream exceptions stop the multiplexer; other errors are ignored here.
     */
    override fun error(e: Exception) {
        if (e.isStreamException()) streamMultiplexer.stop()
    }

    /**
     * Releases playback before stopping the lifecycle started in attach; the player reference
     * stays set.
     */
    override fun detach() {
        releasePlayback()
        lifecycleRepository.stop()
    }

    /**
     * Clearing videoTitle limits the close event to once per title, and a repeat call only
     * disposes again.
     */
    private fun releasePlayback() {
        videoTitle?.let {
            analytics.liveVideoViewClosedBgVersion(it, brandData)
            videoTitle = null
        }

        compositeDisposable.dispose()
    }

    /**
     * Reaching the end stops the multiplexer instead of moving to another track.
     */
    override fun complete(currentTimeMs: Int) {
        streamMultiplexer.stop()
    }

}

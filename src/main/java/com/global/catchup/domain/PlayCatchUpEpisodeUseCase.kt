/*
 * Builds a CatchUpStreamModel from the episode and asks the downloads model for a local file URL
 * for it as a RADIO show. The resulting model goes to the stream multiplexer with the episode's
 * offsetMs. The returned Completable starts nothing until subscribed, and completes once
 * playCatchUp has been called on the main scheduler.
 */
package com.global.catchup.domain

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpModel
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.playback.domain.PlayUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Plays a catch-up episode from its offset: the downloaded file when there is one, otherwise the
 * remote stream.
 */
class PlayCatchUpEpisodeUseCase(
    private val downloadsModel: IDownloadsModel,
    private val streamPlayer: IStreamMultiplexer,
    private val scheduler: SchedulerProvider
) : PlayUseCase<CatchUpEpisode> {

    override fun invoke(playable: CatchUpEpisode): Completable =
        playable.mapToStreamModel()
            .mapToDownloadIfAvailable()
            .observeOn(scheduler.main)
            .doOnSuccess { streamPlayer.playCatchUp(it, playable.offsetMs) }
            .ignoreElement()

    /**
     * The episode's playUrl becomes streamUrl, so the remote address stays in the model when no
     * download replaces it.
     */
    private fun CatchUpEpisode.mapToStreamModel() = CatchUpStreamModel(
        CatchUpModel(
            id = episodeId,
            title = title,
            showId = showId,
            showTitle = showTitle,
            brandId = brandId,
            brandTitle = "",
            stationId = stationId,
            imageUrl = imageUrl,
            startDate = startDate,
            endDate = endDate,
            universalLink = universalLink,
            streamUrl = playUrl
        )
    )

    /**
     * A URL from the lookup replaces streamUrl and marks the origin LOCAL. Any error from the
     * lookup yields this model unchanged, so playback falls back to the remote stream instead of
     * failing.
     */
    private fun CatchUpStreamModel.mapToDownloadIfAvailable(): Single<CatchUpStreamModel> =
        downloadsModel.getDownloadedEpisodeUrl(model.id, ShowType.RADIO)
            .map { copy(model = model.copy(streamUrl = it), origin = AudioPlaybackOrigin.LOCAL) }
            .onErrorReturnItem(this)
}

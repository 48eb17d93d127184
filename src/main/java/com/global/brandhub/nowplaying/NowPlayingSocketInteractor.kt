package com.global.brandhub.nowplaying

import com.global.brandhub.api.BrandHubSocketController
import com.global.brandhub.state.LiveVideoStatus
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.rx.rx2.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.Observable

/**
 * What the brand hub socket reports as playing on a station. The socket is kept open while the
 * result is subscribed.
 */
class NowPlayingSocketInteractor(
    private val socketController: BrandHubSocketController,
    private val lifecycleRepository: ISocketLifecycleRepository,
    private val localizationModel: ILocalizationModel,
    private val schedulers: SchedulerProvider,
) {

    fun nowPlaying(stationId: Int): Observable<NowPlayingMetadata> =
        socketController.observeNowPlaying(stationId)
            .doOnSubscribe { lifecycleRepository.start() }
            .doFinally { lifecycleRepository.stop() }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)

    /**
     * Follows the brand's current localised station: a change of station switches to its socket
     * data.
     */
    fun nowPlaying(brandData: BrandData): Observable<NowPlayingMetadata> =
        localizationModel.getCurrentLocalizationIdObservable(brandData)
            .toRx2Observable()
            .switchMap { stationId -> nowPlaying(stationId) }

    /**
     * Whether the brand's current localised station broadcasts a live video; no status counts as
     * INACTIVE.
     */
    fun liveVideo(brandData: BrandData): Observable<LiveVideoStatus> =
        localizationModel.getCurrentLocalizationIdObservable(brandData)
            .toRx2Observable()
            .switchMap { stationId -> socketController.observeLiveVideo(stationId) }
            .map { status -> status ?: LiveVideoStatus.INACTIVE }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .distinctUntilChanged()
}

package com.global.brandhub.nowplaying

import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import com.global.guacamole.network.rx3.IConnectivityObservable
import com.global.guacamole.types.CrashlyticsLogger
import com.global.guacamole.utils.rx3.toRx3Observable
import com.global.stations.StationsModel
import io.reactivex.rxjava3.core.Observable

/**
 * Now-playing data of a station from the brand hub socket, opened again whenever the internet
 * connection comes back.
 */
class NowPlayingInteractor(
    private val socketInteractor: NowPlayingSocketInteractor,
    private val stationsModel: StationsModel,
    private val localizationModel: ILocalizationModel,
    private val connectivityObservable: IConnectivityObservable,
    private val schedulers: SchedulerProvider,
    private val crashlyticsLogger: CrashlyticsLogger,
) : INowPlayingInteractor {

    override fun getNowPlayingObservable(stationId: Int): Observable<NowPlayingMetadata> =
        connectivityObservable.delayedInternetConnectivityObservable()
            .filter { it }
            .switchMap { socketInteractor.nowPlaying(stationId).toRx3Observable() }
            .doOnError { crashlyticsLogger.log("Error in NowPlayingInteractor stream: ${it.message}") }
            .observeOn(schedulers.main)

    /**
     * The station's live link ("/live/{id}", as LinkMapper reads it) and the logo of its current
     * localised station; the station is a brand, or a brand's current localised station.
     */
    override fun getShareDataObservable(stationId: Int): Observable<Pair<String, String>> =
        stationsModel.stationsObservable.take(1)
            .flatMapIterable { it }
            .concatMap { brand ->
                localizationModel.getCurrentLocalizationIdObservable(brand).take(1)
                    .filter { it == stationId || brand.id == stationId }
                    .map { brand }
            }
            .take(1)
            .switchMap { brand -> localizationModel.getDetailsObservable(brand) }
            .map { details -> Pair("/live/$stationId", details.station.selectorLogo) }
            .doOnError { crashlyticsLogger.log("Error in NowPlayingInteractor share data: ${it.message}") }
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
}

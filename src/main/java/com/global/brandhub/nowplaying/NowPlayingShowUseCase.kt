package com.global.brandhub.nowplaying

import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The show on air on a brand's current localised station, from the now-playing socket (keyed by
 * station). The socket is kept open while the result is subscribed.
 */
class NowPlayingShowUseCase @Inject constructor(
    private val nowPlayingInteractor: INowPlayingInteractor,
    private val socketLifecycleRepository: ISocketLifecycleRepository
) : KoinComponent {

    operator fun invoke(brand: BrandData): Observable<Show> =
        get<ILocalizationModel>().getCurrentLocalizationIdObservable(brand)
            .switchMap { stationId -> nowPlayingInteractor.getNowPlayingObservable(stationId) }
            .filter { it.currentShow != null }
            .map { it.currentShow!! }
            .distinctUntilChanged()
            .doOnSubscribe { socketLifecycleRepository.start() }
            .doFinally { socketLifecycleRepository.stop() }
}

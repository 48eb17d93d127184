package com.global.brandhub.nowplaying

import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The show on air on a brand's station, from the now-playing socket. The socket is kept open while
 * the result is subscribed.
 */
class NowPlayingShowUseCase @Inject constructor(
    private val nowPlayingInteractor: INowPlayingInteractor,
    private val socketLifecycleRepository: ISocketLifecycleRepository
) {

    operator fun invoke(brand: BrandData): Observable<Show> =
        nowPlayingInteractor.getNowPlayingObservable(brand.id)
            .filter { it.currentShow != null }
            .map { it.currentShow!! }
            .distinctUntilChanged()
            .doOnSubscribe { socketLifecycleRepository.start() }
            .doFinally { socketLifecycleRepository.stop() }
}

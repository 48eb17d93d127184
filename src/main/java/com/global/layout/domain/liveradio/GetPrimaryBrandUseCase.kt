package com.global.layout.domain.liveradio

import com.global.core.IBackgroundWatcher
import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.storage.LastPlayedPreferences
import io.reactivex.rxjava3.core.Observable

/**
 * The primary station of the live radio block: the one played last, else the app's own brand,
 * else the first station of the block; its now playing comes from the now-playing socket, which is
 * open while the app is in the foreground.
 */
class GetPrimaryBrandUseCase(
    private val lastPlayedPreferences: LastPlayedPreferences,
    private val brandProvider: BrandProvider,
    private val nowPlayingInteractor: INowPlayingInteractor,
    private val socketLifecycleRepository: ISocketLifecycleRepository,
    private val backgroundWatcher: IBackgroundWatcher
) {

    operator fun invoke(brands: List<AvailableBrand>): Observable<PrimaryBrand> =
        lastPlayedPreferences.lastPlayedBrandId()
            .concatMapIterable { lastPlayed ->
                val id = lastPlayed.orElse(brandProvider.brandId())
                listOfNotNull(
                    brands.firstOrNull { it.id == id }
                        ?: brands.firstOrNull { it.id == brandProvider.brandId() }
                        ?: brands.firstOrNull()
                )
            }
            .distinctUntilChanged()
            .map { PrimaryBrand(it, nowPlaying(it.id)) }

    private fun nowPlaying(stationId: Int): Observable<NowPlayingData> =
        backgroundWatcher.stateObservable
            .distinctUntilChanged()
            .switchMap { foregrounded ->
                if (foregrounded) {
                    socketLifecycleRepository.start()
                    nowPlayingInteractor.getNowPlayingObservable(stationId)
                        .map { NowPlayingData(it.stationId, it.currentShow, it.nowPlaying, null) }
                } else {
                    socketLifecycleRepository.stop()
                    Observable.empty()
                }
            }
}

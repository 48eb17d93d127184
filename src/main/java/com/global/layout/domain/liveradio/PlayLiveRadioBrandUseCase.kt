/*
 * Starts live playback of a favourite station once its brand data has been looked up.
 */
package com.global.layout.domain.liveradio

import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.playback.domain.PlayUseCase
import com.global.stations.StationsModel
import io.reactivex.rxjava3.core.Completable

/**
 * Plays a favourite station's live stream.
 */
class PlayLiveRadioBrandUseCase(
    private val streamMultiplexer: IStreamMultiplexer,
    private val stationsModel: StationsModel
) : PlayUseCase<FavouriteBrand> {

    /**
     * Playback is started as a side effect of the loaded data. An error from the lookup fails the
     * Completable, and nothing plays.
     */
    override fun invoke(playable: FavouriteBrand): Completable =
        stationsModel.getBrandData(playable.id)
            .doOnSuccess { streamMultiplexer.playLive(it) }
            .ignoreElement()
}

package com.global.layout

import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.layout.domain.liveradio.FavouriteBrand
import com.global.layout.domain.liveradio.PlayLiveRadioBrandUseCase
import com.global.playback.domain.PlayUseCase
import com.global.stations.StationsModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayLiveRadioBrandUseCaseFactory : (Scope, ParametersHolder) -> PlayUseCase<FavouriteBrand> {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayUseCase<FavouriteBrand> {
        // The list starts empty, so the stream multiplexer and the stations model are both
        // resolved from scope.
        val array = arrayOf<Any>().toMutableList()
        val streamMultiplexer = (array.firstOrNull { it is IStreamMultiplexer }
            .let {
                if (it is IStreamMultiplexer)
                    // Removing the matched entry stops one supplied instance from answering both
                    // lookups.
                    array.remove(it).let { _ -> it }
                else
                    scope.get<IStreamMultiplexer>()
            }) as IStreamMultiplexer
        val stationsModel = (array.firstOrNull { it is StationsModel }
            .let {
                if (it is StationsModel)
                    array.remove(it).let { _ -> it }
                else
                    scope.get<StationsModel>()
            }) as StationsModel
        return PlayLiveRadioBrandUseCase(
            streamMultiplexer,
            stationsModel
        )
    }
}

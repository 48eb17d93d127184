/*
 * Provides the PlayUseCase for FavouriteBrand values as a PlayLiveRadioBrandUseCase built from the
 * scope's stream multiplexer and stations model, so callers see only the generic PlayUseCase type,
 * and parameters are ignored.
 */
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
        return PlayLiveRadioBrandUseCase(
            scope.get<IStreamMultiplexer>(),
            scope.get<StationsModel>()
        )
    }
}

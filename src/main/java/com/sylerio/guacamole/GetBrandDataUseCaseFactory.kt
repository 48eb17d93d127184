/*
 * Koin factory that resolves StationsModel from the calling scope and hands it to a new
 * GetBrandDataUseCase each time it is invoked.
 */
package com.sylerio.guacamole

import com.global.stations.StationsModel
import com.global.stations.domain.GetBrandDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class GetBrandDataUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val stationsModel = scope.get<StationsModel>()
        return GetBrandDataUseCase(stationsModel)
    }
}

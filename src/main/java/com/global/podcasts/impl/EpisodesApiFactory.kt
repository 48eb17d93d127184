/*
 * Koin factory function that resolves the shared Api from the scope and returns its episodes
 * endpoint as an EpisodesApi; the parameters are not read.
 */
package com.global.podcasts.impl

import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.podcasts.api.network.Api
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EpisodesApiFactory : Function2<Scope, ParametersHolder, EpisodesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EpisodesApi {
        return scope.get<Api>().episodes
    }
}

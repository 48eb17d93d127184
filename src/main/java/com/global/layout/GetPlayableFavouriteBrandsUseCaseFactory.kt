/*
 * Builds a GetPlayableFavouriteBrandsUseCase around the GetPlayStateUseCase in the Koin scope. It
 * therefore needs a GetPlayStateUseCase definition, such as the one GetPlayStateUseCaseFactory
 * produces, to be resolvable first.
 */
package com.global.layout

import com.global.layout.domain.liveradio.GetPlayableFavouriteBrandsUseCase
import com.global.playback.domain.GetPlayStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPlayableFavouriteBrandsUseCaseFactory : Function2<Scope, ParametersHolder, GetPlayableFavouriteBrandsUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPlayableFavouriteBrandsUseCase {
        val getPlayStateUseCase: GetPlayStateUseCase = scope.get()
        return GetPlayableFavouriteBrandsUseCase(getPlayStateUseCase)
    }
}

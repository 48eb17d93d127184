package com.global.layout

import com.global.layout.domain.liveradio.GetPlayableFavouriteBrandsUseCase
import com.global.layout.domain.liveradio.GetPrimaryBrandUseCase
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.views.page.block.LiveRadioBlockTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveRadioBlockTransformerFactory : (Scope, ParametersHolder) -> BlockTransformer<*> {
    override fun invoke(scope: Scope, holder: ParametersHolder): BlockTransformer<*> {
        // The list starts empty, so neither lookup finds a match and both use cases come from
        // scope.
        val array = arrayOf<Any>().toMutableList()
        val getPlayableFavouriteBrandsUseCase = (array.firstOrNull { it is GetPlayableFavouriteBrandsUseCase }
            .let {
                if (it is GetPlayableFavouriteBrandsUseCase)
                    // A matching entry is removed before use, so it cannot also satisfy a later
                    // lookup.
                    array.remove(it).let { _ -> it }
                else
                    scope.get<GetPlayableFavouriteBrandsUseCase>()
            }) as GetPlayableFavouriteBrandsUseCase
        val getPrimaryBrandUseCase = (array.firstOrNull { it is GetPrimaryBrandUseCase }
            .let {
                if (it is GetPrimaryBrandUseCase)
                    array.remove(it).let { _ -> it }
                else
                    scope.get<GetPrimaryBrandUseCase>()
            }) as GetPrimaryBrandUseCase
        return LiveRadioBlockTransformer(getPlayableFavouriteBrandsUseCase, getPrimaryBrandUseCase)
    }
}

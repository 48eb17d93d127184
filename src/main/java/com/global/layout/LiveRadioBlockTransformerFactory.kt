/*
 * Creates the transformer for live radio blocks from the scope, giving it the use cases for
 * playable favourite brands and the primary brand, while the ParametersHolder goes unused.
 */
package com.global.layout

import com.global.layout.domain.liveradio.GetPlayableFavouriteBrandsUseCase
import com.global.layout.domain.liveradio.GetPrimaryBrandUseCase
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.views.page.block.LiveRadioBlockTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveRadioBlockTransformerFactory : (Scope, ParametersHolder) -> BlockTransformer<*> {
    override fun invoke(scope: Scope, holder: ParametersHolder): BlockTransformer<*> {
        return LiveRadioBlockTransformer(scope.get<GetPlayableFavouriteBrandsUseCase>(), scope.get<GetPrimaryBrandUseCase>())
    }
}

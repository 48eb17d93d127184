/*
 * Koin definition that ignores its scope and parameters and hands back the one shared
 * BannerBlockTransformer object, typed as a BlockTransformer.
 */
package com.global.layout

import com.global.layout.platform.block.BannerBlockTransformer
import com.global.layout.platform.block.BlockTransformer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val bannerTransformerFactory: (Scope, ParametersHolder) -> BlockTransformer<*> = { _scope: Scope, _params: ParametersHolder ->
    BannerBlockTransformer
}

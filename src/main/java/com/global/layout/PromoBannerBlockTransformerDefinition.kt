/*
 * Exposes the PromoBannerBlockTransformer object as a BlockTransformer, filed under the promo
 * banner block type string.
 */
package com.global.layout

import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.PromoBannerBlockTransformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val promoBannerBlockTransformerDefinition: Scope.(ParametersHolder) -> BlockTransformer<*>
    get() = { PromoBannerBlockTransformer }

/*
 * Koin definition that returns the one PlaceholderBlockTransformer object, typed as a
 * BlockTransformer. Its scope and parameters arguments are never read.
 */
package com.global.layout

import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.PlaceholderBlockTransformer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val placeholderTransformerFactory: (Scope, ParametersHolder) -> BlockTransformer<*> = { _scope: Scope, _params: ParametersHolder ->
    PlaceholderBlockTransformer
}

/*
 * Koin definition that ignores its scope and parameters and hands back the one
 * StackBlockTransformer object, typed as a BlockTransformer.
 */
package com.global.layout

import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.StackBlockTransformer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val stackTransformerFactory: (Scope, ParametersHolder) -> BlockTransformer<*> = { _scope: Scope, _params: ParametersHolder ->
    StackBlockTransformer
}

/*
 * Koin definition that hands out the single PlaceholderBlockViewHolderCreator object on every
 * invocation, typed as a BlockViewHolderCreator, without touching scope or parameters.
 */
package com.global.layout

import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.PlaceholderBlockViewHolderCreator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val placeholderViewHolderCreatorFactory: (Scope, ParametersHolder) -> BlockViewHolderCreator = { _scope: Scope, _params: ParametersHolder ->
    PlaceholderBlockViewHolderCreator
}

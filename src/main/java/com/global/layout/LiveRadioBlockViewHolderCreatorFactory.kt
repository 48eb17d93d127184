/*
 * Returns a container view holder creator wrapping a fresh LiveRadioBlockRenderer, needing nothing
 * from the scope or parameters, so each call yields independent instances.
 */
package com.global.layout

import com.global.layout.ui.block.BlockContainerViewHolderCreator
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.LiveRadioBlockRenderer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveRadioBlockViewHolderCreatorFactory : (Scope, ParametersHolder) -> BlockViewHolderCreator {
    override fun invoke(scope: Scope, params: ParametersHolder): BlockViewHolderCreator =
        BlockContainerViewHolderCreator(LiveRadioBlockRenderer())
}

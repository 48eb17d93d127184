/*
 * Koin definition that builds a new BlockContainerViewHolderCreator around a fresh
 * StackBlockRenderer each time it is invoked. No renderer is shared between the resulting
 * creators, and scope and parameters are ignored.
 */
package com.global.layout

import com.global.layout.ui.block.BlockContainerViewHolderCreator
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.StackBlockRenderer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val stackContainerViewHolderCreatorFactory: (Scope, ParametersHolder) -> BlockViewHolderCreator = { _scope: Scope, _params: ParametersHolder ->
    BlockContainerViewHolderCreator(
        StackBlockRenderer()
    )
}

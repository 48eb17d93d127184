/*
 * Koin definition that creates a new RedesignedBlockContainerViewHolderCreator holding a fresh
 * RedesignedQuadBlockRenderer on each invocation. Its declared result is a
 * RedesignedBlockViewHolderCreator, not a BlockViewHolderCreator, and scope and parameters are
 * unused.
 */
package com.global.layout

import com.global.layout.ui.block.RedesignedBlockContainerViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import com.global.layout.ui.block.RedesignedQuadBlockRenderer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val redesignedQuadContainerViewHolderCreatorFactory: (Scope, ParametersHolder) -> RedesignedBlockViewHolderCreator = { _scope: Scope, _params: ParametersHolder ->
    RedesignedBlockContainerViewHolderCreator(
        RedesignedQuadBlockRenderer()
    )
}

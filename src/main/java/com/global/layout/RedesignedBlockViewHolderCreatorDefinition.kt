/*
 * Builds a RedesignedBlockContainerViewHolderCreator that renders through a new
 * RedesignedCarouselBlockRenderer. As a factory entry, every resolution gets its own creator and
 * renderer.
 */
package com.global.layout

import com.global.layout.ui.block.RedesignedBlockContainerViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import com.global.layout.ui.block.RedesignedCarouselBlockRenderer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val redesignedBlockViewHolderCreatorDefinition:
        Scope.(ParametersHolder) -> RedesignedBlockViewHolderCreator
    get() = { RedesignedBlockContainerViewHolderCreator(RedesignedCarouselBlockRenderer()) }

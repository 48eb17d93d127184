/*
 * Counterpart of the live radio view holder factory for the redesigned types: it wraps a new
 * RedesignedLiveRadioBlockRenderer in a RedesignedBlockContainerViewHolderCreator, using neither
 * scope nor parameters.
 */
package com.global.layout

import com.global.layout.ui.block.RedesignedBlockContainerViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import com.global.layout.ui.block.RedesignedLiveRadioBlockRenderer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedesignedLiveRadioBlockViewHolderCreatorFactory :
    (Scope, ParametersHolder) -> RedesignedBlockViewHolderCreator {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RedesignedBlockViewHolderCreator =
        RedesignedBlockContainerViewHolderCreator(RedesignedLiveRadioBlockRenderer())

}

/*
 * Koin definition that builds a new NoFrameBlockContainerViewHolderCreator around a fresh
 * HiddenBlockRenderer each time it is invoked. No renderer is shared between the creators it
 * produces, and scope and parameters go unused.
 */
package com.global.layout

import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.HiddenBlockRenderer
import com.global.layout.ui.block.NoFrameBlockContainerViewHolderCreator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val hiddenNoFrameViewHolderCreatorFactory: (Scope, ParametersHolder) -> BlockViewHolderCreator = { _scope: Scope, _params: ParametersHolder ->
    NoFrameBlockContainerViewHolderCreator(
        HiddenBlockRenderer()
    )
}

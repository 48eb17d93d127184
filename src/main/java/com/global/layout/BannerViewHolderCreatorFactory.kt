/*
 * Koin definition that returns the single BannerViewHolderCreator object whenever it is invoked.
 * Scope and parameters are unused, so nothing new is built.
 */
package com.global.layout

import com.global.layout.ui.block.BannerViewHolderCreator
import com.global.layout.ui.block.BlockViewHolderCreator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val bannerViewHolderCreatorFactory: (Scope, ParametersHolder) -> BlockViewHolderCreator = { _scope: Scope, _params: ParametersHolder ->
    BannerViewHolderCreator
}

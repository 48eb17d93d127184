/*
 * Exposes the PromoBannerViewHolderCreator object as a BlockViewHolderCreator, found by the
 * PromoBanner class hash-code name.
 */
package com.global.layout

import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.PromoBannerViewHolderCreator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val promoBannerViewHolderCreatorDefinition: Scope.(ParametersHolder) -> BlockViewHolderCreator
    get() = { PromoBannerViewHolderCreator }

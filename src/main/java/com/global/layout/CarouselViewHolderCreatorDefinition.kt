/*
 * Exposes the CarouselViewHolderCreator object as a BlockViewHolderCreator, looked up under the
 * hash-code name of the Carousel class.
 */
package com.global.layout

import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.CarouselViewHolderCreator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val carouselViewHolderCreatorDefinition: Scope.(ParametersHolder) -> BlockViewHolderCreator
    get() = { CarouselViewHolderCreator }

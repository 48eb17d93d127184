package com.global.layout.ui.block

import com.global.layout.views.page.block.Block
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * Finds the row creator that a Koin module registered for a kind of block, under the hash code of
 * the block's class (e.g. the weather block module for WeatherBlock); null for a block nothing
 * draws.
 */
object BlockViewHolderCreatorFactory : KoinComponent {

    fun getBlockViewHolderCreator(block: Block): BlockViewHolderCreator? =
        getKoin().getOrNull(named(block::class.hashCode().toString()))

    fun getRedesignedBlockViewHolderCreator(block: Block): RedesignedBlockViewHolderCreator? =
        getKoin().getOrNull(named(block::class.hashCode().toString()))
}

/*
 * Declares a Koin module that wires the continue-listening feature: an unfinished-episodes use
 * case, a transformer for playable layout blocks, and view-holder creators for the classic and
 * redesigned UI. Every entry is a factory, so each lookup builds a fresh instance whose arguments
 * are resolved from other modules.
 */
package com.global.continue_listening

import com.global.continue_listening.domain.GetUnfinishedEpisodesUseCase
import com.global.continue_listening.domain.PlayableBlock
import com.global.continue_listening.platform.PlayableBlockTransformer
import com.global.continue_listening.ui.PlayableBlockRenderer
import com.global.continue_listening.ui.RedesignedPlayableBlockRenderer
import com.global.guacamole.data.bff.layout.BlockType
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.ui.block.BlockContainerViewHolderCreator
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockContainerViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val continueListeningModule = module {
    factory {
        GetUnfinishedEpisodesUseCase(
            episodePositionsRepository = get(),
            catchUpEpisodesRepository = get(),
            podcastEpisodesRepository = get(),
            getBrandDataUseCase = get()
        )
    }
    // Keyed by the playable block type string, so layout code can pick this transformer by the
    // type name of a block.
    factory<BlockTransformer<PlayableBlock>>(qualifier(BlockType.PLAYABLE.type)) {
        PlayableBlockTransformer(
            getUnfinishedEpisodesUseCase = get(),
            getPlayStateUseCase = get(),
            getEpisodeProgressUseCase = get(),
            schedulerProvider = get()
        )
    }
    // Both creators use one qualifier built from the block class hash; Koin tells them apart by
    // bound type, and callers must build the qualifier the same way.
    factory<BlockViewHolderCreator>(
        qualifier = named(PlayableBlock::class.hashCode().toString())
    ) {
        BlockContainerViewHolderCreator(
            renderer = PlayableBlockRenderer(),
        )
    }

    factory<RedesignedBlockViewHolderCreator>(
        qualifier = named(PlayableBlock::class.hashCode().toString())
    ) {
        RedesignedBlockContainerViewHolderCreator(
            renderer = RedesignedPlayableBlockRenderer()
        )
    }
}

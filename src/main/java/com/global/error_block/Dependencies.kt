/*
 * Registers with Koin the pieces that turn error blocks into views: a layout mapper, a transformer
 * keyed by the error block type string, and two view holder creators, one classic and one
 * redesigned. Every entry is a factory, so each resolution builds a new instance.
 */
package com.global.error_block

import com.global.error_block.domain.ErrorBlock
import com.global.error_block.platform.ErrorBlockTransformer
import com.global.error_block.ui.ErrorBlockRenderer
import com.global.error_block.ui.RedesignedErrorBlockRenderer
import com.global.error_block.ui.mapper.ErrorLayoutMapper
import com.global.guacamole.data.bff.layout.BlockType
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.ui.block.BlockContainerViewHolderCreator
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockContainerViewHolderCreator
import com.global.layout.ui.block.RedesignedBlockViewHolderCreator
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val errorBlockModule = module {
    factory {
        ErrorLayoutMapper()
    }

    /**
     * Factory of [BlockTransformer] for [BlockType.ERROR] blocks.
     */
    factory<BlockTransformer<*>>(qualifier(BlockType.ERROR.type)) {
        // Both dependencies are resolved from other Koin modules when this factory runs, and
        // resolution fails if either is not registered.
        ErrorBlockTransformer(
            featureFlagService = get(),
            crashlyticsLogger = get()
        )
    }

    /**
     * Factory of [BlockViewHolderCreator], which can provide [ViewHolder], based
     * on [ErrorBlock].
     */
    factory<BlockViewHolderCreator>(named(ErrorBlock::class.hashCode().toString())) {
        // The qualifier string comes from the runtime hash of the ErrorBlock class, so a lookup
        // must derive the same string to get this creator.
        BlockContainerViewHolderCreator(
            renderer = ErrorBlockRenderer(errorLayoutMapper = get())
        )
    }

    // Uses the same qualifier as the classic creator, but Koin tells the two apart by the bound
    // type.
    factory<RedesignedBlockViewHolderCreator>(named(ErrorBlock::class.hashCode().toString())) {
        RedesignedBlockContainerViewHolderCreator(
            renderer = RedesignedErrorBlockRenderer(mapper = get())
        )
    }
}

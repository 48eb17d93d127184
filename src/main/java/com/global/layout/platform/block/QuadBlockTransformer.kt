/*
 * Builds a QuadBlock from a block DTO whose items use the COMPOSE view type. It needs at least
 * four items and keeps exactly four. Block fields are copied from the DTO, and the result is
 * wrapped in Optional inside an immediate Single.
 */
package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.block.QuadBlock
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A quad block shows its first four items; a block with fewer is left out.
 */
object QuadBlockTransformer : BlockTransformer<QuadBlock> {

    /**
     * The exact number of items a QuadBlock holds, used both as the minimum and as the cut-off.
     */
    private const val QUAD_ITEMS = 4

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        val items = dto.toBlockItems(pageIndex, ItemViewType.COMPOSE)
        // With 3 items the block is dropped. With 6 items, take keeps the items with itemIndex 0
        // to 3 and discards the last two.
        if (items.size < QUAD_ITEMS) return Single.just(Optional.empty())
        return Single.just(
            Optional.of(
                QuadBlock(
                    items = items.take(QUAD_ITEMS),
                    theme = dto.theme,
                    title = dto.title,
                    subtitle = dto.subtitle,
                    identifier = dto.identifier,
                    fetchBeforePresentation = dto.getFetchBeforePresentation(),
                    timestamp = dto.timestamp,
                    dependsOn = dto.dependsOn,
                    index = pageIndex
                )
            )
        )
    }
}

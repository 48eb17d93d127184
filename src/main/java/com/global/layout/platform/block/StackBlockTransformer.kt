/*
 * Turns a stack block DTO into a StackBlock made of one promoted item and a list of regular items.
 * toBlockItems is called twice with different view types, so the same first DTO item is built once
 * as STACK_PROMO and once as STACK_REGULAR before the regular copy is dropped.
 */
package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.block.StackBlock
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A stack block: its first item is the promoted one, the others follow; a block without items is
 * left out.
 */
object StackBlockTransformer : BlockTransformer<StackBlock> {

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        // If the DTO has no items, firstOrNull is null and the block is dropped.
        val promo = dto.toBlockItems(pageIndex, ItemViewType.STACK_PROMO).firstOrNull()
            ?: return Single.just(Optional.empty())
        // The regular list drops its first entry, so for items [a, b, c] the promo is a (itemIndex
        // 0) and the items are b and c, which keep itemIndex 1 and 2.
        return Single.just(
            Optional.of(
                StackBlock(
                    promo = promo,
                    items = dto.toBlockItems(pageIndex, ItemViewType.STACK_REGULAR).drop(1),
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

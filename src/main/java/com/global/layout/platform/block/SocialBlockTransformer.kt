/*
 * Turns a social block DTO into a SocialBlock whose items are built by toBlockItems with the
 * CAROUSEL view type. Block fields are copied from the DTO, and the result is wrapped in Optional
 * inside an immediate Single.
 */
package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.block.SocialBlock
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A social block: a button for each of its items; a block without items is left out.
 */
object SocialBlockTransformer : BlockTransformer<SocialBlock> {

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        // Every item in dto.items is kept, and each carries pageIndex and its position in the
        // block.
        val items = dto.toBlockItems(pageIndex, ItemViewType.CAROUSEL)
        // A block with no items is dropped, so the page never shows a social row with no buttons.
        if (items.isEmpty()) return Single.just(Optional.empty())
        return Single.just(
            Optional.of(
                SocialBlock(
                    items = items,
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

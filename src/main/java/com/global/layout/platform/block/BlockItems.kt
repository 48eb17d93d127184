package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType

/**
 * The block's items as the page shows them, each knowing its place in the block and the block's
 * place on the page; the item's description is shown as its subtitle.
 */
internal fun BlockDTO.toBlockItems(pageIndex: Int, viewType: ItemViewType): List<BlockItem> =
    items.mapIndexed { itemIndex, item ->
        BlockItem(
            id = item.id,
            title = item.title,
            subtitle = item.description,
            imageUrl = item.imageUrl,
            parentIndex = pageIndex,
            itemIndex = itemIndex,
            link = item.link,
            viewType = viewType,
            styles = item.styles,
            flags = item.flags.map(FlagType.Companion::fromString),
            recommendationId = item.recommendationId
        )
    }

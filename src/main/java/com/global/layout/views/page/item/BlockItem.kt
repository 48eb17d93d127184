package com.global.layout.views.page.item

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.ItemViewType
import com.global.navigation.BaseItem

/**
 * An item of a block: parentIndex is the block's place on the page, itemIndex the item's place
 * in the block.
 */
open class BlockItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val parentIndex: Int = 0,
    val itemIndex: Int = 0,
    override val link: Link,
    val viewType: ItemViewType,
    val styles: List<ItemStyleType> = emptyList(),
    val flags: List<FlagType> = emptyList(),
    val recommendationId: String? = null
) : BaseItem

package com.global.layout.views.page.item

import com.global.navigation.BaseItem

/**
 * A tapped item of a block: the item, the block it is in, its index there and the block's items.
 */
data class ItemClickAction(
    val data: BaseItem,
    val blockId: String,
    val index: Int,
    val listItems: List<Any>
)

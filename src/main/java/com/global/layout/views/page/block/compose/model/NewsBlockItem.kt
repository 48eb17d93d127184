/*
 * Models one news item as a BlockItem drawn through Compose, keeping its description and style
 * overrides as its own fields.
 */
package com.global.layout.views.page.block.compose.model

import com.global.guacamole.data.bff.layout.StyleOverrides
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType

/**
 * Passes parentIndex before itemIndex, in BlockItem's positional order, and gives an empty string
 * and an empty list for the slots it does not fill.
 */
class NewsBlockItem(
    id: String,
    title: String,
    imageUrl: String,
    val description: String,
    itemIndex: Int,
    parentIndex: Int,
    link: Link,
    flags: List<FlagType>,
    val styleOverrides: StyleOverrides,
    recommendationId: String?
) : BlockItem(
    id,
    title,
    "",
    imageUrl,
    parentIndex,
    itemIndex,
    link,
    ItemViewType.COMPOSE,
    emptyList(),
    flags,
    recommendationId
)

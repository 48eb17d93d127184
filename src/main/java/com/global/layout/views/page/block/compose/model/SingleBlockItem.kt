package com.global.layout.views.page.block.compose.model

import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType

/**
 * The one item of a single block; its videos open as home hub videos, and videoItemParams is the
 * video it previews inline, if any.
 */
class SingleBlockItem(
    id: String,
    title: String,
    subtitle: String,
    imageUrl: String,
    parentIndex: Int,
    link: Link,
    styles: List<ItemStyleType> = emptyList(),
    flags: List<FlagType> = emptyList(),
    recommendationId: String? = null,
    val videoItemParams: VideoItemParams? = null
) : BlockItem(id, title, subtitle, imageUrl, parentIndex, 0, link, ItemViewType.COMPOSE, styles, flags, recommendationId)

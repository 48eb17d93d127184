package com.global.layout.views.page.block.article.item

import com.global.guacamole.data.bff.layout.Action
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.itemlist.Overlay
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.item.BlockItem

/**
 * A wide (16:9) carousel item; isGated items need a signed-in user, overlay is the icon over its
 * picture and what it plays.
 */
class WideCarouselItem(
    id: String,
    title: String,
    subtitle: String,
    imageUrl: String,
    link: Link,
    val isGated: Boolean,
    viewType: ItemViewType,
    val overlay: Overlay? = null,
    parentIndex: Int = 0,
    itemIndex: Int = 0
) : BlockItem(id, title, subtitle, imageUrl, parentIndex, itemIndex, link, viewType)

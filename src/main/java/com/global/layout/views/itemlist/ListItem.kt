/*
 * Holds the display and navigation data for one list row. The link satisfies BaseItem, and
 * ItemViewHolder reads the title, subtitle, image, styles and count.
 */
package com.global.layout.views.itemlist

import com.global.guacamole.data.bff.layout.Images
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.item.FlagType
import com.global.navigation.BaseItem

data class ListItem(
    override val link: Link,
    val id: String,
    val title: String,
    val subtitle: String,
    val metadata:String ="",
    val explicit: Boolean = false,
    val imageUrl: String,
    val image: Images = Images(),
    val imageTransitionName: String,
    val flags: List<FlagType> = emptyList(),
    var styles: List<ItemStyleType>,
    var count: Int = 0,
    var publishDate:String ="",
    val recommendationId: String? = null,
    val overlay: Overlay? = null
) : BaseItem

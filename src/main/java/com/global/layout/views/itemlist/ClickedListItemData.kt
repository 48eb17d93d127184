/*
 * Bundles a clicked list item with its position, an optional image view and optional context.
 */
package com.global.layout.views.itemlist

import android.widget.ImageView
import com.global.navigation.links.PodcastPageOrigin

/**
 * Only the first three arguments are required; origin defaults to OTHER, the rest to null.
 */
data class ClickedListItemData(
    val listItem: ListItem,
    val position: Int,
    val view: ImageView?,
    val itemListTypes: ItemListTypes? = null,
    val relatedItems: List<ListItem>? = null,
    val origin: PodcastPageOrigin = PodcastPageOrigin.OTHER
)

package com.global.layout.views.page.item

import android.widget.ImageView
import com.global.core.analytics.data.PrimaryReferrer
import com.global.core.analytics.data.SecondaryReferrer
import com.global.navigation.BaseItem

/**
 * A tapped item of a page with where it was tapped, for LayoutLinkInfoMapper to turn into a link.
 */
data class LayoutLinkInfo(
    private val itemClickAction: ItemClickAction,
    val primaryReferrer: PrimaryReferrer,
    val secondaryReferrer: SecondaryReferrer
) {
    /** Blocks pass no cover view, so no shared image transition starts from them. */
    val itemPair = ItemPair(itemClickAction.data, null)

    class ItemPair(val item: BaseItem, val imageView: ImageView?)
}

package com.global.layout.views.page

/**
 * Sent by a page's row when the user scrolls its items sideways: the row's place on the page, its
 * title and kind, and the first item shown.
 */
data class PageScrollEvent(
    val pagePosition: Int,
    val itemTitle: String,
    val itemType: String,
    val itemIndex: Int
)

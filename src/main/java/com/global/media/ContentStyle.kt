package com.global.media

/**
 * How Android Auto lays out a browsable item's children; value is the content style hint
 * (androidx.media's CONTENT_STYLE_LIST_ITEM_HINT_VALUE / CONTENT_STYLE_GRID_ITEM_HINT_VALUE).
 */
enum class ContentStyle(val value: Int) {
    LIST_ITEM(1),
    GRID_ITEM(2)
}

package com.global.layout.views.itemlist

/**
 * Which list of items a screen shows: a page's list, search results or the library (from the
 * bottom bar or the toolbar).
 */
enum class ItemListTypes {
    PAGE,
    SEARCH,
    BOTTOM_NAV_LIBRARY,
    TOOLBAR_LIBRARY
}

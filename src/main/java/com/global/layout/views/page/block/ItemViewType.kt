package com.global.layout.views.page.block

/**
 * How an item of a block is drawn.
 */
enum class ItemViewType {
    CAROUSEL,
    WIDE_CAROUSEL_ITEM,
    LIVE_ARTICLES_CAROUSEL,
    HERO_CAROUSEL,
    STACK_PROMO,
    STACK_REGULAR,
    COMPOSE
}

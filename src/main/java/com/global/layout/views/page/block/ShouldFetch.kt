package com.global.layout.views.page.block

/**
 * Whether a block's content is fetched before the block is shown.
 */
enum class ShouldFetch {
    ALWAYS,
    WHEN_LOGGED_IN,
    NEVER,
    ALREADY_FETCHED
}

package com.global.layout.views.page.block

/**
 * A block drawn in the colours of a brand theme (e.g. "heart", "global").
 */
interface ThemedBlock : Block {
    val theme: String
}

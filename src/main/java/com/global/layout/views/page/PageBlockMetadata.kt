/*
 * Immutable value pairing an item count with a block index; data-class equality compares both.
 */
package com.global.layout.views.page

data class PageBlockMetadata(
    val itemCount: Int,
    val blockIndex: Int
)

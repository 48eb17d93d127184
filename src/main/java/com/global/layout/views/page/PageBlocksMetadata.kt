/*
 * Bundles a block count with PageBlockMetadata keyed by String; the count is stored separately,
 * not computed from the map.
 */
package com.global.layout.views.page

data class PageBlocksMetadata(
    val blockCount: Int,
    val blockMetadata: Map<String, PageBlockMetadata>
)

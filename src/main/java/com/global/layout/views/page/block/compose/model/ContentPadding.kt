package com.global.layout.views.page.block.compose.model

/**
 * Start and end padding of a block's content, in dp; a null side takes the device's default.
 */
data class ContentPadding(
    val startPadding: Int? = null,
    val endPadding: Int? = null
)

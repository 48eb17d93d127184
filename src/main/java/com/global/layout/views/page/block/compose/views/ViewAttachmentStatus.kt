package com.global.layout.views.page.block.compose.views

/**
 * Whether a block's view is in the window (its list row is on screen) or was scrolled away.
 */
enum class ViewAttachmentStatus {
    ATTACHED,
    DETACHED
}

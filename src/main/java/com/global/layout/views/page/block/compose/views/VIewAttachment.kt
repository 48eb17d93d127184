package com.global.layout.views.page.block.compose.views

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf

// Attachment state of the hosting view; treated as attached when nothing is provided.
val LocalViewAttachment = compositionLocalOf {
    // The holders only write their own provided state, never this default.
    mutableStateOf(ViewAttachmentStatus.ATTACHED)
}

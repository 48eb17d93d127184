package com.global.layout.views.page.block.compose.model

import com.global.layout.views.page.item.FlagType
import com.global.playback.domain.Progress
import com.global.ui_components.compose.ImageParams

/**
 * The texts, image and flags of a linear list item.
 */
data class LinearListContentBlockParams(
    val image: ImageParams,
    val theme: String = "",
    val title: String,
    val description: String,
    val metadata: String,
    val isExplicit: Boolean = false,
    val flags: List<FlagType> = emptyList()
)

/**
 * A linear list item and how far it was listened to; no bar is drawn without progress.
 */
data class LinearListItemParams(
    val linearListContentBlockParams: LinearListContentBlockParams,
    val progress: Progress? = null
)

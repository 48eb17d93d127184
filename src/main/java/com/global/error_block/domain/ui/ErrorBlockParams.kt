package com.global.error_block.domain.ui

import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.ButtonLink

/**
 * What an error block shows; taps on its button go to onTapAction.
 */
data class ErrorBlockParams(
    val header: String,
    val description: String,
    val buttonLink: ButtonLink? = null,
    val onTapAction: (TapAction) -> Unit = {}
)

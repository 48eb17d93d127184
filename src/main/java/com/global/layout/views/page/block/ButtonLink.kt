package com.global.layout.views.page.block

import com.global.layout.views.actions.LinkAction

/**
 * A block's button: its label and where it leads.
 */
data class ButtonLink(
    val title: String,
    val link: LinkAction
)

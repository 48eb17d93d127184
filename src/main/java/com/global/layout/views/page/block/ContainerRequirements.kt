package com.global.layout.views.page.block

/**
 * What a block container draws around a block's content.
 */
data class ContainerRequirements(
    val hasHeader: Boolean = true,
    val hasFooter: Boolean = true,
    val needsPadding: Boolean = true
)

package com.global.layout.views.page.block.compose.views

/**
 * The size a flag's text is drawn at.
 */
enum class FlagSize {
    SMALL,
    LARGE
}

package com.global.layout.views.page.block

import androidx.annotation.DrawableRes

/**
 * A block with a logo at the top right of its header.
 */
interface TopRightBlockImage {
    @get:DrawableRes
    val image: Int
}

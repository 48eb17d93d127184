package com.global.ui_components.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.global.ui_components.R

/**
 * What ContentImage draws: the image at url over a background (backgroundUrl, else backgroundRes,
 * else the album placeholder), clipped to shape, with an optional border (border wins over
 * borderRes). placeholder shows while url loads or when it fails; applyTopOffset moves the image
 * down by space_1x.
 */
data class ImageParams(
    val url: String,
    val shape: ImageShape,
    val backgroundUrl: String? = null,
    @DrawableRes val backgroundRes: Int? = null,
    val border: Color? = null,
    @ColorRes val borderRes: Int? = null,
    val applyTopOffset: Boolean = false,
    val showPlaceholder: Boolean = false,
    @DrawableRes val placeholder: Int = R.drawable.ic_image_placeholder
)

/**
 * The outline of a content image. ROUNDED_WIDE is laid out at 16:9, the others are square.
 */
enum class ImageShape {
    SQUARE,
    ROUNDED_WIDE,
    CIRCLE
}

package com.global.brandhub.nowplaying

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.global.configuration.style.BrandThemeResolver
import com.global.core.utils.color.ColorUtils

/**
 * Artwork stand-ins for a brand: a plain drawable in the brand's theme colour, made once per brand.
 */
class ArtworkRepository(private val context: Context) {

    private val placeholders = mutableMapOf<Int, Drawable>()

    fun brandArtworkPlaceholder(brandId: Int): Drawable = placeholders.getOrPut(brandId) {
        ColorDrawable(ColorUtils.getColorFromTheme(context, BrandThemeResolver.getTheme(brandId)))
    }
}

package com.global.core.utils.color

import android.content.Context
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

object ColorUtils {
    /**
     * The colour the context's theme sets for attr, whether given as a colour or as a colour
     * resource.
     */
    @JvmStatic
    @ColorInt
    fun getColorFromTheme(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}

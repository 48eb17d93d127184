package com.global.core

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

object ContextUtils {
    /**
     * context with themeResId laid over its theme.
     */
    @JvmStatic
    fun createStyledContext(context: Context, @StyleRes themeResId: Int): Context =
        ContextThemeWrapper(context, themeResId)

    /**
     * A copy of inflater whose views take themeResId, e.g. a brand's colours.
     */
    @JvmStatic
    fun createThemedLayoutInflater(context: Context, inflater: LayoutInflater, @StyleRes themeResId: Int): LayoutInflater =
        inflater.cloneInContext(createStyledContext(context, themeResId))

    /**
     * What attr is set to in the theme themeResId.
     */
    @JvmStatic
    fun resolveAttribute(context: Context, @StyleRes themeResId: Int, @AttrRes attr: Int): TypedValue {
        val theme: Resources.Theme = createStyledContext(context, themeResId).theme
        return TypedValue().also { theme.resolveAttribute(attr, it, true) }
    }
}

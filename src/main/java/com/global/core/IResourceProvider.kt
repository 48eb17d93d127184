package com.global.core

import android.content.Context
import androidx.annotation.StringRes

/**
 * Gives presenters and converters the app's strings and resources, through the app's Context.
 */
interface IResourceProvider {
    val context: Context

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}

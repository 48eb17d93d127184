package com.global.core

import androidx.annotation.StringRes

/**
 * Gives presenters and converters the app's strings without holding a Context.
 */
interface IResourceProvider {
    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}

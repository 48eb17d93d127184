package com.sylerio.guacamole.utils

import android.content.Context
import com.global.core.IResourceProvider
import javax.inject.Inject

/**
 * The app's strings, read through the application context it is given.
 */
class ResourceProvider @Inject constructor(override val context: Context) : IResourceProvider {

    override fun getString(resId: Int): String = context.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}

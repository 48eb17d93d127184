package com.global.core.utils

import android.content.res.Resources

object DisplayUtils {
    /**
     * The screen width in pixels, in the current orientation.
     */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}

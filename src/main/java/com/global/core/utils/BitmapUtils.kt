package com.global.core.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object BitmapUtils {
    /**
     * The drawable as a bitmap at its intrinsic size (1x1 when it has none, or for a null
     * drawable).
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?): Bitmap {
        drawable ?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}

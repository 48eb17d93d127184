// Stand-in for SimpleSearchView's utils (com.ferfalk), which the registry does not serve:
// dp to pixel conversion.
package com.ferfalk.simplesearchview.utils

import android.content.Context
import android.util.TypedValue

object DimensUtils {
    @JvmStatic
    fun convertDpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}

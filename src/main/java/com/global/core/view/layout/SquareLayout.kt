/*
 * Makes a frame layout square by measuring its height under the same constraints as its width.
 */
package com.global.core.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose height always equals its width.
 */
class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exactly 200px-wide spec also makes the height exactly 200px; the incoming height spec
        // is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

package com.global.error

import android.content.Context
import android.util.AttributeSet

/**
 * The error view of a list item or a part of a screen.
 */
class CompactErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AbstractErrorView(context, attrs, defStyleAttr) {

    init {
        init(R.layout.error_compact)
    }
}

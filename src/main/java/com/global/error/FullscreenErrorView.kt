/*
 * Error view that inflates the fullscreen error layout when constructed and stays hidden until
 * shown.
 */
package com.global.error

import android.content.Context
import android.util.AttributeSet

class FullscreenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AbstractErrorView(context, attrs, defStyleAttr) {

    init {
        init(R.layout.error_fullscreen)
    }
}

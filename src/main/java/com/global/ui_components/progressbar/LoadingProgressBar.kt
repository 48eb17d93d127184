package com.global.ui_components.progressbar

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The app's indeterminate spinner, in the accent colour of the theme.
 */
class LoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.circularProgressIndicatorStyle
) : CircularProgressIndicator(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
        if (attrs == null) {
            setIndicatorColor(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    /**
     * Shows or hides the spinner with the indicator's own grow and shrink animation.
     */
    fun animateShow() = show()

    fun animateHide() = hide()
}

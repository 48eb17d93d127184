package com.global.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher

/**
 * Cross-fades between two views built by a factory: apply sets up the hidden one, then shows it.
 */
class CardViewSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewSwitcher(context, attrs) {

    init {
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }

    /**
     * Builds both views with factory(context, defStyleAttr); defStyleAttr is 0, so they take the
     * theme's default style.
     */
    fun setStyledFactory(factory: (Context, Int) -> View) {
        setFactory { factory(context, 0) }
    }

    /**
     * Runs action on the hidden view, then switches to it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> apply(action: (T) -> Unit) {
        action(nextView as T)
        showNext()
    }
}

/*
 * Base FrameLayout for error panels. A subclass inflates its layout through init, which leaves the
 * view GONE. show fills the error_title and error_description text views when they exist and fades
 * the view in, and hide fades it out. isDisplayed records the requested state, so repeated show
 * calls only replace the text without starting another fade-in.
 */
package com.global.error

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes

abstract class AbstractErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isDisplayed: Boolean = false

    fun show(@StringRes titleResId: Int) {
        show(context.getString(titleResId))
    }

    fun show(@StringRes titleResId: Int, @StringRes descriptionResId: Int) {
        show(context.getString(titleResId), context.getString(descriptionResId))
    }

    @JvmOverloads
    fun show(title: String, description: String = "") {
        findViewById<TextView>(R.id.error_title)?.run { text = title }
        findViewById<TextView>(R.id.error_description)?.run { text = description }
        if (!isDisplayed) {
            fadeIn()
        }
    }

    fun hide() {
        fadeOut()
    }

    private fun fadeIn() {
        isDisplayed = true
        animate().withStartAction { visibility = View.VISIBLE }.alpha(1f).start()
    }

    private fun fadeOut() {
        isDisplayed = false
        // Visibility turns GONE only in the end action, so the view stays laid out while it fades.
        animate().withEndAction { visibility = View.GONE }.alpha(0f).start()
    }

    // Inflates the given layout into this view and keeps it hidden until shown.
    protected fun init(layoutId: Int) {
        View.inflate(context, layoutId, this)
        visibility = View.GONE
    }
}

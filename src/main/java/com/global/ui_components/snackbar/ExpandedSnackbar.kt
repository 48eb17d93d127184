/*
 * Builds a bottom bar that shows a title and an optional subtitle in an inflated layout, with a
 * normal and an error variant. The make factory finds a host container, inflates the content and
 * wraps it, then sets the duration, title and subtitle. The title and subtitle labels are looked
 * up lazily, the first time a setter touches them.
 */
package com.global.ui_components.snackbar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.global.ui_components.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

class ExpandedSnackbar private constructor(
    parent: ViewGroup,
    content: View,
    callback: ContentViewCallback
) : BaseTransientBottomBar<ExpandedSnackbar>(parent, content, callback) {

    /**
     * The inflated layout must contain views with these ids, because the lookup runs on the first
     * setTitle or setSubtitle call.
     */
    private val title: TextView by lazy { view.findViewById(R.id.title) }
    private val subtitle: TextView by lazy { view.findViewById(R.id.subtitle) }

    init {
        // Clearing the base bar's padding and background leaves only the inflated layout's own
        // styling visible.
        getView().setPadding(0, 0, 0, 0)
        @SuppressLint("PrivateResource")
        getView().setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        setGestureInsetBottomIgnored(true)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
        title.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitle(text: CharSequence?) {
        text?.let {
            subtitle.text = it
            // Both null and "" hide the subtitle, so the default "" from make leaves it hidden.
            subtitle.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        } ?: run {
            subtitle.visibility = View.GONE
        }
    }

    companion object {
        /**
         * This callback is shared by every instance and does nothing, so the content gets no extra
         * in or out animation of its own.
         */
        private val animationCallback = object : ContentViewCallback {
            override fun animateContentIn(delay: Int, duration: Int) = Unit

            override fun animateContentOut(delay: Int, duration: Int) = Unit
        }

        fun make(
            view: View,
            title: CharSequence,
            subtitle: CharSequence = "",
            customDuration: Int = 0,
            error: Boolean = false
        ): ExpandedSnackbar {
            // The parent is a CoordinatorLayout, the content FrameLayout, or the last FrameLayout
            // passed on the way up the hierarchy; anything else throws.
            val parent = view.findSuitableParent()
                ?: throw IllegalArgumentException("No suitable parent found for the view. Please, provide a valid view.")

            val customView = LayoutInflater.from(view.context).inflate(
                if (error) R.layout.view_snackbar_expanded_error
                else R.layout.view_snackbar_expanded, parent, false
            )
            val expandedSnackbar = ExpandedSnackbar(
                parent,
                customView,
                animationCallback
            )

            // For example, 3000 is used as given, while 0 or a negative value falls back to
            // SnackbarDuration.LONG.
            val durationInt = if (customDuration > 0) customDuration
            else SnackbarDuration.LONG.value

            expandedSnackbar.setDuration(durationInt)
            expandedSnackbar.setTitle(title)
            expandedSnackbar.setSubtitle(subtitle)

            return expandedSnackbar
        }
    }
}

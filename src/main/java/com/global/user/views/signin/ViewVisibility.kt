package com.global.user.views.signin

import android.view.View

/**
 * Shows the view, or removes it from the layout.
 */
internal fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

package com.global.core.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A view that shows an empty state when there is nothing to list.
 */
interface EmptyView {
    fun showEmpty()

    /** Shows the empty state with its own text and icon. */
    fun showEmpty(@StringRes text: Int, @DrawableRes icon: Int)

    fun hideEmpty()
}

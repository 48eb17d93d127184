package com.global.core.view

/**
 * A view that shows an empty state when there is nothing to list.
 */
interface EmptyView {
    fun showEmpty()

    fun hideEmpty()
}

package com.global.core.view

/**
 * A view that shows a loading state.
 */
interface LoadingView {
    fun setLoading(isLoading: Boolean)
}

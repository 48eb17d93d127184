package com.global.error

import androidx.annotation.StringRes

/**
 * A view that can show and hide an error message.
 */
interface ErrorView {

    fun showNetworkError()

    fun showDataError()

    fun showError(@StringRes titleRes: Int, @StringRes descriptionRes: Int)

    fun hideError()
}

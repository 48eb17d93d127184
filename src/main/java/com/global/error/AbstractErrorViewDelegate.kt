/*
 * Stores an error-view provider and callback through initErrorView, which must run first because
 * the provider is lateinit. showError shows the view when one is provided and then runs the
 * callback either way.
 */
package com.global.error

import androidx.annotation.StringRes

abstract class AbstractErrorViewDelegate : IErrorViewDelegate {

    protected lateinit var errorViewProvider: () -> AbstractErrorView?
    protected var doOnError: () -> Unit = {}

    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) {
        errorViewProvider = viewProvider
        this.doOnError = doOnError
    }

    override fun showError(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        errorViewProvider()?.show(titleRes, descriptionRes)
        doOnError()
    }

    override fun hideError() {
        errorViewProvider()?.hide()
    }
}

/*
 * Adds setup of the error-view provider and an optional callback to ErrorView.
 */
package com.global.error

interface IErrorViewDelegate: ErrorView {
    fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit = {})
}

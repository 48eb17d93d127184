/*
 * Error delegate that maps network and data errors to their title and full description strings.
 */
package com.global.error

class FullscreenErrorViewDelegate : AbstractErrorViewDelegate() {

    override fun showNetworkError() {
        showError(R.string.error_network_title, R.string.error_network_description)
    }

    override fun showDataError() {
        showError(R.string.error_data_title, R.string.error_data_description)
    }
}

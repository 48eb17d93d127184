/*
 * Error delegate that shows network and data errors from resource strings, using the compressed
 * network description.
 */
package com.global.error

class CompactErrorViewDelegate : AbstractErrorViewDelegate() {

    override fun showNetworkError() {
        showError(R.string.error_network_title, R.string.error_network_description_compressed)
    }

    override fun showDataError() {
        showError(R.string.error_data_title, R.string.error_data_description)
    }
}

package com.global.brandhub

import com.global.brandhub.api.BrandHubPlayData
import com.global.error.R
import com.global.guacamole.types.NetworkException

/**
 * Each function returns a transform that copies the previous state and changes only the named
 * fields.
 */
internal object BrandHubReducers {

    fun loadingReducer(): (BrandHubState) -> BrandHubState = { previousState ->
        previousState.copy(isLoading = true, errorMessage = null)
    }

    fun successReducer(playData: BrandHubPlayData): (BrandHubState) -> BrandHubState = { previousState ->
        previousState.copy(playData = playData, isLoading = false, errorMessage = null)
    }

    /**
     * Keeps the pages already shown; only connectivity failures get the network message.
     */
    fun errorReducer(error: Throwable): (BrandHubState) -> BrandHubState = { previousState ->
        previousState.copy(isLoading = false, errorMessage = getErrorMessage(error))
    }

    fun showMyRadioReducer(): (BrandHubState) -> BrandHubState = { previousState ->
        previousState.copy(isMyRadioShown = true)
    }

    private fun getErrorMessage(throwable: Throwable): Int =
        if (NetworkException(throwable).kind == NetworkException.Kind.CONNECTIVITY) {
            R.string.error_network_description_compressed
        } else {
            R.string.error_data_description
        }
}

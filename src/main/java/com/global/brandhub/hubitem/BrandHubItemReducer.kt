/*
 * Builds state-transition functions for a brand hub item: each method takes an event value and
 * returns a lambda that copies the previous BrandHubItemState with only the affected fields
 * changed. Radio and video results are tracked separately, so each success clears only its own
 * error message. Both successes and the loading step write the shared isLoading flag.
 */
package com.global.brandhub.hubitem

import com.global.brandhub.state.BrandHubItemState
import com.global.error.R
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.types.NetworkException
import com.global.brandhub.state.LiveVideoStatus

internal object BrandHubItemReducer {
    fun successRadioReducer(data: NowPlayingData): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(radioData = data, isLoading = false, errorRadioMessage = null)
    }

    fun successVideoReducer(videoData: LiveVideoStatus): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(videoData = videoData, isLoading = false, errorVideoMessage = null)
    }

    fun loadingReducer(): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(isLoading = true)
    }

    /**
     * Leaves isLoading untouched, so a failure after loadingReducer keeps the loading flag set
     * until a success arrives.
     */
    fun errorRadioReducer(error: Throwable): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(errorRadioMessage = getErrorMessage(error))
    }

    fun errorVideoReducer(error: Throwable): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(errorVideoMessage = getErrorMessage(error))
    }

    /**
     * The play button is visible only while live radio is not playing, so passing true hides it.
     */
    fun playingRadioReducer(isLiveRadioPlaying: Boolean): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(isPlayRadioButtonVisible = !isLiveRadioPlaying)
    }

    fun playingVideoReducer(isLiveVideoPlaying: Boolean): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(isLiveVideoPlaying = isLiveVideoPlaying)
    }

    fun brandVisibilityReducer(isBrandVisible: Boolean): (BrandHubItemState) -> BrandHubItemState = { previousState ->
        previousState.copy(isBrandVisible = isBrandVisible)
    }

    /**
     * Connectivity failures map to the compressed network message; every other kind maps to the
     * generic data message.
     */
    private fun getErrorMessage(throwable: Throwable): Int {
        val exceptionKind = NetworkException(throwable).kind
        return if (exceptionKind == NetworkException.Kind.CONNECTIVITY) {
            R.string.error_network_description_compressed
        } else {
            R.string.error_data_description
        }
    }
}

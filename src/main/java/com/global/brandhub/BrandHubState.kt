package com.global.brandhub

import com.global.brandhub.api.BrandHubPlayData
import com.global.guacamole.mvi3.MviState

/**
 * The brand hub screen: the carousel's pages and where it starts, whether they are loading, the
 * error message to show, and whether a MyRadio stream took over.
 */
data class BrandHubState(
    val playData: BrandHubPlayData?,
    val isLoading: Boolean,
    val errorMessage: Int?,
    val isMyRadioShown: Boolean
) : MviState {
    companion object {
        val DEFAULT_STATE = BrandHubState(null, false, null, false)
    }
}

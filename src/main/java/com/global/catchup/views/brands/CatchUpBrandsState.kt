/*
 * Immutable MVI state for the catch-up brands list: the brands, an optional network error kind,
 * and separate flags for loading and refreshing.
 */
package com.global.catchup.views.brands

import com.global.catchup.api.CatchUpBrand
import com.global.guacamole.mvi.MviState
import com.global.guacamole.types.NetworkException

data class CatchUpBrandsState(
    val schedule: List<CatchUpBrand>,
    val errorType: NetworkException.Kind?,
    val isLoading: Boolean,
    val isRefreshing: Boolean
) : MviState {
    companion object {
        /**
         * Starting state, with an empty list, null error and both flags false.
         */
        val DEFAULT_STATE = CatchUpBrandsState(
            schedule = listOf(),
            errorType = null,
            isLoading = false,
            isRefreshing = false
        )
    }
}

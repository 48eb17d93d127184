/*
 * Produces a copy of the given state holding the fetched brand list, with loading turned off.
 */
package com.global.notification.push.optin

internal class PushOptInBrandSelectorReducerFetchBrandListSuccessReducer1(private val brandList: List<BrandSelectorListItem>) :
    Function1<PushOptInBrandSelectorState, PushOptInBrandSelectorState> {
    override fun invoke(state: PushOptInBrandSelectorState) = state.copy(isLoading = false, brandList = brandList)
}

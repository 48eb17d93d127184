/*
 * The presenter's actions: load the stations, save the given tiles' choices, or close the screen.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviAction

sealed class PushOptInBrandSelectorAction : MviAction {
    object FetchBrandListAction : PushOptInBrandSelectorAction()
    class SavePreferencesAction(val brandList: List<BrandSelectorListItem>) : PushOptInBrandSelectorAction()
    object CloseViewAction : PushOptInBrandSelectorAction()
}

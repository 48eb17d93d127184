/*
 * User actions the brand selector view sends to its presenter; only saving carries data, namely
 * the current brand list with its enabled flags.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviIntent

sealed class PushOptInBrandSelectorIntent : MviIntent {
    object InitialIntent : PushOptInBrandSelectorIntent()
    object CloseViewIntent : PushOptInBrandSelectorIntent()
    class SavePreferencesIntent(val brandList: List<BrandSelectorListItem>) :
        PushOptInBrandSelectorIntent()
}

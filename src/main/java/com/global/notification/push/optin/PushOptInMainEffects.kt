package com.global.notification.push.optin

import com.global.guacamole.data.bff.navigation.Link

/**
 * Where the push opt-in main screen leads.
 */
sealed class PushOptInMainEffects : Link() {
    object OpenBrandSelectorScreen : PushOptInMainEffects()
}

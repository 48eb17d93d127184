package com.global.notification.push

import com.global.guacamole.data.bff.navigation.Link

/**
 * Where the push opt-in prompt leads.
 */
sealed class NotificationsOptInEffects : Link() {
    object OpenPushOptInFeature : NotificationsOptInEffects()
}

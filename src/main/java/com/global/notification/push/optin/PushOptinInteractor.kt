package com.global.notification.push.optin

import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import io.reactivex.rxjava3.core.Completable

/**
 * Subscribes the current Braze user to push notifications.
 */
class PushOptinInteractor(private val braze: Braze) {

    fun optIn(): Completable = Completable.fromAction {
        braze.getCurrentUser { user ->
            user.setPushNotificationSubscriptionType(NotificationSubscriptionType.OPTED_IN)
        }
    }
}

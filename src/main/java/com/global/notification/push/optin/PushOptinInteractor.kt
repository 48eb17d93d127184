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

    /**
     * Stores the stations the user wants pushes from on the Braze user.
     */
    fun setPushBrands(universalIds: List<String>): Completable = Completable.fromAction {
        braze.getCurrentUser { user ->
            user.setCustomAttributeArray(PUSH_BRANDS_ATTRIBUTE, universalIds.toTypedArray())
        }
    }
}

private const val PUSH_BRANDS_ATTRIBUTE = "push_brands"

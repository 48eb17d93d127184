package com.sylerio.guacamole.catchup

import com.global.catchup.subscriptions.ShowSubscriber
import com.global.notification.push.PushNotificationSubscriber

/**
 * The app's show subscriber: the shows' push topics go through the push notification subscriber.
 */
class ShowSubscriberImpl(
    @Suppress("unused") private val pushNotificationSubscriber: PushNotificationSubscriber
) : ShowSubscriber

package com.global.notification.push

import io.reactivex.rxjava3.core.Completable

/**
 * Subscribes the device to, or removes it from, the push topic of a station or show.
 */
class PushNotificationSubscriber(private val subscriptionsFacade: SubscriptionsFacade) {

    fun subscribe(topic: String): Completable = subscriptionsFacade.subscribe(topic)

    fun unsubscribe(topic: String): Completable = subscriptionsFacade.unsubscribe(topic)
}

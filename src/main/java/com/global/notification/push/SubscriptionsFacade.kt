package com.global.notification.push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Completable

/**
 * Firebase Messaging topic subscriptions; a push sent to a topic reaches every device subscribed
 * to it. The messaging instance is fetched on first use.
 */
class SubscriptionsFacade(private val context: Context) {

    private val messaging by lazy { FirebaseMessaging.getInstance() }

    fun subscribe(topic: String): Completable = Completable.create { emitter ->
        messaging.subscribeToTopic(topic)
            .addOnSuccessListener { emitter.onComplete() }
            .addOnFailureListener { emitter.tryOnError(it) }
    }

    fun unsubscribe(topic: String): Completable = Completable.create { emitter ->
        messaging.unsubscribeFromTopic(topic)
            .addOnSuccessListener { emitter.onComplete() }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}

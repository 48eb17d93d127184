/*
 * Turns bus messages into notifications on a channel of their own. start() subscribes once; each
 * message is dropped while messageBus.subscribed is true and otherwise posted under one fixed ID,
 * so a newer message replaces the older. stop() disposes the subscription and allows a later
 * start().
 */
package com.sylerio.guacamole.playback.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.global.guacamole.messages.IMessageBus
import com.sylerio.guacamole.R
import io.reactivex.rxjava3.disposables.Disposable

/**
 * While audio plays with no screen showing the app's messages, a message (a player error) is shown
 * as a notification instead.
 */
class MessageNotificationHandler(
    private val context: Context,
    private val messageBus: IMessageBus,
) {
    private var subscription: Disposable? = null

    fun start() {
        // Prevents a second subscription, which would post each message twice.
        if (subscription != null) return
        subscription = messageBus.messagesObservable
            .filter { !messageBus.subscribed }
            .subscribe { message ->
                val manager = context.getSystemService(NotificationManager::class.java)
                // Runs per message; an existing channel is kept, with only its name updated.
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.audio_messages_channel), NotificationManager.IMPORTANCE_DEFAULT)
                )
                manager.notify(
                    NOTIFICATION_ID,
                    NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_audio_notification)
                        .setContentTitle(message.title)
                        .setContentText(message.subtitle)
                        .setAutoCancel(true)
                        .build()
                )
            }
    }

    fun stop() {
        subscription?.dispose()
        // Clearing the field is what lets start() subscribe again.
        subscription = null
    }

    companion object {
        const val NOTIFICATION_ID = 413
        const val CHANNEL_ID = "audio_messages"
    }
}

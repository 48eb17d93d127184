/*
 * Keeps the sleep timer's end time in a behavior subject, where zero means no timer, and drives a
 * one-shot Rx timer, an ongoing notification and a confirmation message from it. The picker dialog
 * calls start or cancel. start disposes any earlier timer before it schedules a new one. When the
 * timer fires, playback is paused or stopped, and cancel clears the end time and the notification.
 * The same object builds that notification for the audio service through its
 * SleepNotificationBuilder contract.
 */
package com.global.settings.sleep

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.utils.time.TimeProxy
import com.global.settings.R
import com.sylerio.audioservice.notification.SleepNotificationBuilder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The sleep timer: the listener picks a time (in the settings or the expanded player), playback
 * is paused or stopped once it has passed, and until then a notification tells when that will be.
 */
class SleepNotificationHelper(
    private val context: Context,
    private val streamMultiplexer: IStreamMultiplexer,
    private val messageBus: IMessageBus,
    private val schedulers: SchedulerProvider,
) : SleepNotificationBuilder {

    /**
     * Holds the end time in epoch milliseconds, or NO_TIMER. It is a BehaviorSubject so that the
     * picker can read the current value and new isActive subscribers get it at once.
     */
    private val endTime = BehaviorSubject.createDefault(NO_TIMER)
    private var timer: Disposable? = null
    /**
     * A getter, so the system service is looked up again on every use.
     */
    private val notificationManager get() = context.getSystemService(NotificationManager::class.java)

    /** Whether a timer is running. */
    val isActive: Observable<Boolean> = endTime.map { it != NO_TIMER }.distinctUntilChanged()

    /**
     * Offers the times to choose from, and to turn a running timer off; a time starts the timer.
     */
    fun showSleepTimerPicker(activityContext: Context) {
        // The off item is added only while a timer runs. With the five times it then sits at index
        // 5.
        val running = endTime.value != NO_TIMER
        val labels = TIMES_MINUTES.map { context.getString(R.string.sleep_timer_minutes, it) } +
            listOfNotNull(context.getString(R.string.sleep_timer_off).takeIf { running })
        // An index below the number of times starts that many minutes, so index 2 starts 45
        // minutes. Any higher index can only be the off item.
        AlertDialog.Builder(activityContext)
            .setTitle(R.string.sleep_timer)
            .setItems(labels.toTypedArray()) { _, which -> if (which < TIMES_MINUTES.size) start(TIMES_MINUTES[which]) else cancel() }
            .show()
    }

    /** Starts the timer anew: playback stops after [minutes]. */
    fun start(minutes: Int) {
        // Disposing the old timer first keeps a restart from leaving two timers that would both
        // stop playback.
        timer?.dispose()
        // For example, 30 minutes adds 1,800,000 ms to the current time.
        val end = TimeProxy.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes.toLong())
        endTime.onNext(end)
        // Posting under the same ID replaces a notification that is already shown, so a restart
        // updates its end time.
        notificationManager.notify(getNotificationID(), buildNotification(context, end))
        messageBus.postMessage(ConfirmationMessage(context.getString(R.string.sleep_timer_set, minutes)))
        // The timer fires on the main scheduler, so playback is paused and the notification
        // cleared there.
        timer = Completable.timer(minutes.toLong(), TimeUnit.MINUTES, schedulers.main)
            .subscribe {
                streamMultiplexer.pauseOrStopAudio()
                // Clears the end time and removes the notification once playback has been stopped.
                cancel()
            }
    }

    /**
     * Runs both from the picker and when the timer fires. Disposing a timer that has already
     * finished does nothing.
     */
    fun cancel() {
        timer?.dispose()
        endTime.onNext(NO_TIMER)
        notificationManager.cancel(getNotificationID())
    }

    override fun getNotificationID(): Int = NOTIFICATION_ID

    override fun buildNotification(context: Context, endTimeMillis: Long): Notification {
        // The channel is created before each build, so it exists before the first notify. Creating
        // a channel ID that already exists does not add a second channel.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.sleep_timer), NotificationManager.IMPORTANCE_LOW)
        )
        // This can be null. Then the notification gets no tap action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_audio_notification)
            .setContentTitle(context.getString(R.string.sleep_timer))
            .setContentText(context.getString(R.string.sleep_timer_ends, DateFormat.getTimeFormat(context).format(Date(endTimeMillis))))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .apply { launch?.let { setContentIntent(PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)) } }
            .build()
    }

    private companion object {
        /**
         * Zero marks that no timer is set, since a real end time is always a current epoch time
         * plus minutes.
         */
        const val NO_TIMER = 0L
        const val NOTIFICATION_ID = 413
        const val CHANNEL_ID = "sleep_timer"
        val TIMES_MINUTES = listOf(15, 30, 45, 60, 90)
    }
}

/*
 * Builds the media-style notification for the audio service from a NotificationUpdate. Each build
 * makes sure the low-importance channel exists. The transport actions come from the playback
 * state, the action bits the update offers and the caller's live-restart flag, and are attached to
 * a MediaStyle bound to the session token. Every action and the delete intent are
 * MediaButtonReceiver pending intents, so taps and swipes reach the media session as media-button
 * events.
 */
package com.sylerio.guacamole.playback.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import com.global.user.models.ISignInUserModel
import com.global.user.utils.SignInGateManager
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import com.sylerio.audioservice.service.utils.notification.NotificationUpdate
import com.sylerio.guacamole.R

/**
 * The media notification of the audio service: what plays, and the transport actions that the
 * session offers. A signed-out listener behind the hard sign-in gate is not offered play.
 */
class AudioNotificationBuilder(
    private val signInUserModel: ISignInUserModel,
    private val signInGateManager: SignInGateManager,
) : NotificationBuilder {

    /**
     * A constant ID, so a notification posted under it replaces the previous one instead of
     * stacking.
     */
    override fun getNotificationID(): Int = NOTIFICATION_ID

    override fun buildNotification(
        context: Context,
        notificationContent: NotificationUpdate,
        sessionToken: MediaSessionCompat.Token,
        canLiveRestart: Boolean,
    ): Notification {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel that already exists only updates its name, so this can run on every
        // build and still leaves one channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.audio_notification_channel), NotificationManager.IMPORTANCE_LOW)
        )
        // The list order (rewind, play or pause, fast forward, skip) is the order shown, and the
        // compact view picks from it by index.
        val actions = buildList {
            if (canLiveRestart && notificationContent.offers(PlaybackStateCompat.ACTION_REWIND)) {
                add(action(context, android.R.drawable.ic_media_rew, R.string.audio_notification_rewind, PlaybackStateCompat.ACTION_REWIND))
            }
            // Buffering counts as playing, so pause is offered while audio loads; when gated and
            // not playing, neither play nor pause is added, so a paused, signed-out listener
            // behind the hard gate with only skip offered gets just [skip].
            if (notificationContent.playbackState == PlaybackStateCompat.STATE_PLAYING ||
                notificationContent.playbackState == PlaybackStateCompat.STATE_BUFFERING
            ) {
                add(action(context, android.R.drawable.ic_media_pause, R.string.audio_notification_pause, PlaybackStateCompat.ACTION_PAUSE))
            } else if (!isGated()) {
                add(action(context, android.R.drawable.ic_media_play, R.string.audio_notification_play, PlaybackStateCompat.ACTION_PLAY))
            }
            if (notificationContent.offers(PlaybackStateCompat.ACTION_FAST_FORWARD)) {
                add(action(context, android.R.drawable.ic_media_ff, R.string.audio_notification_fast_forward, PlaybackStateCompat.ACTION_FAST_FORWARD))
            }
            if (notificationContent.offers(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)) {
                add(action(context, android.R.drawable.ic_media_next, R.string.audio_notification_skip, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
            }
        }
        // setOnlyAlertOnce keeps repeated builds from alerting again; the delete intent sends
        // ACTION_STOP to the session when the notification is swiped away.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_audio_notification)
            .setContentTitle(notificationContent.title)
            .setContentText(notificationContent.subtitle)
            .setLargeIcon(notificationContent.iconBitmap)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setContentIntent(launchIntent(context))
            .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
        actions.forEach { builder.addAction(it) }
        // Shows the first three actions when collapsed: with [rewind, pause, fast forward, skip]
        // the indices are 0, 1, 2 and skip appears only when expanded.
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(sessionToken)
                .setShowActionsInCompactView(*actions.indices.take(MAX_COMPACT_ACTIONS).toIntArray())
        )
        return builder.build()
    }

    private fun isGated() = !signInUserModel.isSignedIn &&
        signInGateManager.signInGateStateLocal == SignInGateManager.SignInGateState.HARD_GATE

    /**
     * Infix and binds tighter than !=, so this reads (actions and action) != 0; with ACTION_PLAY
     * and ACTION_SKIP_TO_NEXT set, offers(ACTION_SKIP_TO_NEXT) is true and offers(ACTION_REWIND)
     * false.
     */
    private fun NotificationUpdate.offers(action: Long) = actions and action != 0L

    private fun action(context: Context, icon: Int, title: Int, action: Long) = NotificationCompat.Action(
        icon,
        context.getString(title),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, action),
    )

    private fun launchIntent(context: Context): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            // Null when the package has no launch intent, leaving no tap target; the fixed request
            // code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across builds.
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

    companion object {
        const val NOTIFICATION_ID = 412
        const val CHANNEL_ID = "audio_playback"
        private const val MAX_COMPACT_ACTIONS = 3
    }
}

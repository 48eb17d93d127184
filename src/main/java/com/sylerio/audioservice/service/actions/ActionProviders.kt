/*
 * Custom media session actions: each provider ties one Action to a label and an icon, publishes it
 * under Action.name only while isOffered is true, and forwards a tap to one PlaybackActionsHandler
 * method. ForwardToLive and BackToLive share their label and their handler call, and differ only
 * in Action and icon.
 */
package com.sylerio.audioservice.service.actions

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.global.core.player.LiveRestartSwitcherAction
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.sylerio.audioservice.R
import com.sylerio.audioservice.notification.INotificationStrategy.Action

/**
 * A custom action of the media session. It is offered while the playing stream's strategy lists
 * its action, and runs through the PlaybackActionsHandler.
 */
abstract class ActionProvider(
    private val context: Context,
    val action: Action,
    @StringRes private val name: Int,
    @DrawableRes private val icon: Int,
) : MediaSessionConnector.CustomActionProvider {

    /**
     * Starts false, so a new provider publishes nothing until something switches it on.
     */
    var isOffered = false

    /**
     * Returning null leaves the action out of the playback state; Action.name is the key under
     * which a tap comes back.
     */
    override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction? =
        if (isOffered) PlaybackStateCompat.CustomAction.Builder(action.name, context.getString(name), icon).build() else null

    /**
     * The action string is ignored because each provider owns exactly one action, so any call here
     * means run.
     */
    override fun onCustomAction(player: Player, action: String, extras: Bundle?) = run()

    abstract fun run()
}

class SkipActionProvider(context: Context, private val handler: PlaybackActionsHandler) :
    ActionProvider(context, Action.ACTION_SKIP_TO_NEXT, R.string.audio_action_skip, android.R.drawable.ic_media_next) {
    /**
     * The handler call is named for the notification, but a tap from any session controller
     * reaches it the same way.
     */
    override fun run() = handler.skipFromNotification()
}

class ForwardToLiveActionProvider(context: Context, private val handler: PlaybackActionsHandler) :
    ActionProvider(context, Action.ACTION_FORWARD_TO_LIVE, R.string.audio_action_live, android.R.drawable.ic_media_ff) {
    override fun run() = handler.playLiveStream()
}

class BackToLiveActionProvider(context: Context, private val handler: PlaybackActionsHandler) :
    ActionProvider(context, Action.ACTION_BACK_TO_LIVE, R.string.audio_action_live, android.R.drawable.ic_media_next) {
    override fun run() = handler.playLiveStream()
}

class RestartActionProvider(context: Context, private val handler: PlaybackActionsHandler) :
    ActionProvider(context, Action.ACTION_RESTART, R.string.audio_action_restart, android.R.drawable.ic_media_previous) {
    /**
     * The only provider that passes an argument: LiveRestartSwitcherAction.Restart.
     */
    override fun run() = handler.switchToLiveRestartMode(LiveRestartSwitcherAction.Restart)
}

class FastForwardActionProvider(context: Context, private val handler: PlaybackActionsHandler) :
    ActionProvider(context, Action.ACTION_FAST_FORWARD, R.string.audio_notification_fast_forward, android.R.drawable.ic_media_ff) {
    override fun run() = handler.fastForward()
}

class RewindActionProvider(context: Context, private val handler: PlaybackActionsHandler) :
    ActionProvider(context, Action.ACTION_REWIND, R.string.audio_notification_rewind, android.R.drawable.ic_media_rew) {
    override fun run() = handler.rewind()
}

/*
 * Turns the notification strategy's Action values into the single bitmask of PlaybackStateCompat
 * action flags that a media session playback state expects.
 */
package com.sylerio.audioservice.util

import android.support.v4.media.session.PlaybackStateCompat
import com.sylerio.audioservice.notification.INotificationStrategy.Action

/**
 * Contributes no bits when ORed in, so unsupported actions leave the mask unchanged.
 */
private const val DEFAULT_ACTION_VALUE: Long = 0

/**
 * Maps each action to its flag and ORs them together. An empty list gives 0, and an action listed
 * twice sets the same bit only once.
 */
internal fun List<Action>.toPlaybackStateActions(): Long =
    with(map { it.toPlaybackStateAction() }) {
        combineActions(*this.toLongArray())
    }

internal fun Action.toPlaybackStateAction(): Long =
    when (this) {
        Action.ACTION_STOP -> PlaybackStateCompat.ACTION_STOP
        Action.ACTION_PAUSE -> PlaybackStateCompat.ACTION_PAUSE
        Action.ACTION_PLAY -> PlaybackStateCompat.ACTION_PLAY
        Action.ACTION_REWIND -> PlaybackStateCompat.ACTION_REWIND
        Action.ACTION_SKIP_TO_PREVIOUS -> PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        Action.ACTION_SKIP_TO_NEXT -> PlaybackStateCompat.ACTION_SKIP_TO_NEXT

        // Actions without a media session counterpart
        Action.ACTION_MAKE_RESTARTABLE,
        Action.ACTION_FORWARD_TO_LIVE,
        Action.ACTION_BACK_TO_LIVE,
        Action.ACTION_RESTART,
        -> DEFAULT_ACTION_VALUE
        Action.ACTION_FAST_FORWARD -> PlaybackStateCompat.ACTION_FAST_FORWARD
        Action.ACTION_PLAY_PAUSE -> PlaybackStateCompat.ACTION_PLAY_PAUSE
        Action.ACTION_SEEK_TO -> PlaybackStateCompat.ACTION_SEEK_TO
        Action.ACTION_CHANGE_PLAYBACK_SPEED -> PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
    }

/**
 * Bitwise OR of every argument starting from 0. For example, ACTION_PLAY and ACTION_PAUSE combine
 * into one value with both flags set.
 */
internal fun combineActions(vararg actions: Long): Long {
    var combinedActions = 0L

    actions.forEach { combinedActions = combinedActions or it }

    return combinedActions
}

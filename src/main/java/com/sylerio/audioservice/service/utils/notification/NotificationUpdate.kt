/*
 * Holds what a media notification shows. The bitmap is outside the primary constructor, so equals,
 * hashCode and copy ignore it. The secondary constructor sets it when the update is created.
 */
package com.sylerio.audioservice.service.utils.notification

import android.graphics.Bitmap
import android.support.v4.media.session.PlaybackStateCompat

import com.global.guacamole.playback.streams.StreamType

data class NotificationUpdate(
    val id: String,
    val title: String,
    val subtitle: String,
    val brandId: Int,
    val streamType: StreamType,
    val actions: Long,
    val customActions: List<PlaybackStateCompat.CustomAction>,
    val playbackState: Int = PlaybackStateCompat.STATE_NONE,
) {

    /**
     * Because equality skips this field, the upstream distinctUntilChanged drops an update that
     * differs only in its icon.
     */
    var iconBitmap: Bitmap? = null
        private set

    constructor(
        id: String,
        title: String,
        subtitle: String,
        brandId: Int,
        streamType: StreamType,
        actions: Long,
        customActions: List<PlaybackStateCompat.CustomAction>,
        playbackState: Int = PlaybackStateCompat.STATE_NONE,
        iconBitmap: Bitmap? = null,
    ) : this(
        id,
        title,
        subtitle,
        brandId,
        streamType,
        actions,
        customActions,
        playbackState
    ) {
        this.iconBitmap = iconBitmap
    }

    companion object {
        /**
         * Emitted as the fallback when the content stream fails.
         */
        val EMPTY = NotificationUpdate("0", "", "", -1, StreamType.NONE, 0L, emptyList())
    }
}

package com.global.media

import android.support.v4.media.MediaBrowserCompat

/**
 * Whether a media item opens more items or plays; value is the MediaItem flag.
 */
enum class MetadataFlag(val value: Int) {
    BROWSABLE(MediaBrowserCompat.MediaItem.FLAG_BROWSABLE),
    PLAYABLE(MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
}

// Stand-in for ExoPlayer 2's cast extension, which the registry does not serve at 2.19.1: the plain
// converter, carrying the uri, mime type and title.
package com.google.android.exoplayer2.ext.cast

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaMetadata as CastMediaMetadata

class DefaultMediaItemConverter : MediaItemConverter {

    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        // This stub turns a missing local configuration or mime type into an empty string, unlike
        // ExoPlayer's converter, which throws for such an item.
        val uri = mediaItem.localConfiguration?.uri?.toString() ?: ""
        val metadata = CastMediaMetadata().apply {
            mediaItem.mediaMetadata.title?.let { putString(CastMediaMetadata.KEY_TITLE, it.toString()) }
        }
        val mediaInfo = MediaInfo.Builder(uri)
            .setContentType(mediaItem.localConfiguration?.mimeType ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .build()
        return MediaQueueItem.Builder(mediaInfo).build()
    }

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        val mediaInfo = mediaQueueItem.media
        return MediaItem.Builder()
            .setUri(mediaInfo?.contentUrl ?: mediaInfo?.contentId)
            .setMimeType(mediaInfo?.contentType)
            .setMediaMetadata(
                MediaMetadata.Builder().setTitle(mediaInfo?.metadata?.getString(CastMediaMetadata.KEY_TITLE)).build()
            )
            .build()
    }
}

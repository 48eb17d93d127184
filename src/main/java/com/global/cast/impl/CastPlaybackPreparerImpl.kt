/*
 * Prepares playback on a Cast receiver instead of a local player. A URI prepare first runs the
 * shared preparation in the superclass, then loads the last prepared track as a single
 * non-repeating media item into a lazily built CastPlayer. When the CastPlayer sends that item,
 * the inner converter wraps it into a live, autoplaying Cast queue item. Its custom data carries
 * the platform, a brand-based player id, and the stream URI with its cast link.
 */
package com.global.cast.impl

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.annotations.ExcludeFromCoverageReport
import com.global.guacamole.brand.BrandProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.DefaultMediaItemConverter
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.audioservice.service.playback.DefaultPlaybackPreparerImpl
import com.sylerio.audioservice.service.playback.PlayBundle
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@ExcludeFromCoverageReport(reason = "It is an android class, just overriding, dunno what I can test here")
class CastPlaybackPreparerImpl(
    applicationContext: Context,
    urlLengthValidator: UrlLengthValidator,
) :
    DefaultPlaybackPreparerImpl(urlLengthValidator), KoinComponent {

    /**
     * Injected through Koin on first use; it is read when the converter is built.
     */
    private val brandProvider: BrandProvider by inject()

    /**
     * The shared CastContext is fetched only on first access to player, so construction makes no
     * Cast framework call.
     */
    override val player: CastPlayer by lazy {
        val castContext: CastContext = CastContext.getSharedInstance(applicationContext)
        CastPlayer(castContext, CustomCastConverter())
    }


    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        super.onPrepareFromUri(uri, playWhenReady, extras)
        // Runs only when the superclass reports a prepared item; that item's position becomes the
        // start offset in the single-item list.
        lastPrepared()?.let {
            // The extras bundle is kept as the tag because the converter unpacks it to find the
            // cast link.
            val item = MediaItem.Builder()
                .setUri(uri)
                .setTag(extras)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(it.track.title).build())
                .build()
            player.setMediaItems(
                listOf(item),
                0,
                it.position
            )
            player.repeatMode = Player.REPEAT_MODE_OFF
        }
    }

    override fun getSupportedPrepareActions(): Long {
        return PlaybackStateCompat.ACTION_PLAY_FROM_URI
    }

    @ExcludeFromCoverageReport(reason = "Android things, we can't check values after casting to android MediaQueueItem object")
    inner class CustomCastConverter : MediaItemConverter {

        /**
         * Computed once per converter; a brand id of -1 becomes the default player id, so -1 gives
         * 135 and 7 stays 7.
         */
        private val brandId: String =
            brandProvider.brandId().toString().let { if (it == "-1") CAST_PLAYER_DEFAULT_ID else it }

        override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
            val castContent = getCastLinkFromMediaItem(mediaItem)
            val customData = getCustomData(mediaItem.playbackProperties?.uri.toString(), castContent)
            val mediaInfo =
                MediaInfo.Builder(mediaItem.playbackProperties?.uri.toString(), castContent)
                    .setCustomData(customData)
                    .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                    .build()
            return MediaQueueItem.Builder(mediaInfo).setAutoplay(true).build()
        }

        /**
         * The reverse mapping is delegated unchanged to the library's default converter.
         */
        override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
            return DefaultMediaItemConverter().toMediaItem(mediaQueueItem)
        }

        /**
         * Nests uri and mediaId inside a mediaItem object, next to platform and player_herald_id.
         */
        private fun getCustomData(uri: String, castLink: String): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put(CAST_URI_KEY, uri)
            jsonObject.put(CAST_MEDIA_ID_KEY, castLink)

            return JSONObject()
                .put(CAST_PLATFORM_KEY, CAST_PLATFORM_VALUE)
                .put(CAST_PLAYER_KEY, brandId)
                .put(CAST_MEDIA_ITEM_KEY, jsonObject)
        }

        /**
         * Requires the item's tag to be a Bundle that unpacks to AudioPlayerData; the fixed player
         * host prefix is stripped from the cast link, leaving the rest.
         */
        private fun getCastLinkFromMediaItem(mediaItem: MediaItem): String {
            return (PlayBundle.unpack(mediaItem.playbackProperties?.tag as Bundle) as AudioPlayerData).track.castLink.replace(
                "https://player.example",
                ""
            )
        }
    }

    companion object {
        // Cast Keys
        const val CAST_MEDIA_ID_KEY = "mediaId"
        const val CAST_PLATFORM_KEY = "platform"
        const val CAST_PLATFORM_VALUE = "android"
        const val CAST_PLAYER_KEY = "player_herald_id"
        const val CAST_PLAYER_DEFAULT_ID = "135"
        const val CAST_URI_KEY = "uri"
        const val CAST_MEDIA_ITEM_KEY = "mediaItem"

    }
}

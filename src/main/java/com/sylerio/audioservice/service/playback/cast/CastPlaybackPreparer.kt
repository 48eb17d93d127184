/*
 * Plays audio on a Cast receiver. After the base class handles a URI request, the most recently
 * prepared audio data becomes one media item that carries the request extras as its tag. The inner
 * converter turns that item into a Cast queue item built from the URI and the track's cast link.
 * Every queue item also gets custom data holding the platform and a player id taken from the
 * brand. The Cast player and its converter are created lazily, together, the first time the player
 * is used.
 */
package com.sylerio.audioservice.service.playback.cast

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PREPARE_FROM_URI
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.brand.BrandProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.sylerio.audioservice.service.playback.DefaultPlaybackPreparerImpl
import com.sylerio.audioservice.service.playback.PlayBundle
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CastPlaybackPreparer(
    applicationContext: Context,
    urlLengthValidator: UrlLengthValidator
) : DefaultPlaybackPreparerImpl(urlLengthValidator),
    KoinComponent {
    /**
     * Injected by Koin and read only when CustomCastConverter is constructed, so the brand id is
     * fixed at that moment.
     */
    val brandProvider: BrandProvider by inject()

    /**
     * CastContext.getSharedInstance runs only on first access, and the converter is created in the
     * same step.
     */
    override val player: CastPlayer by lazy {
        CastPlayer(CastContext.getSharedInstance(applicationContext), CustomCastConverter())
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // The base call runs first so that lastPrepared() reflects this request; if it returns
        // null, nothing is sent to the receiver.
        super.onPrepareFromUri(uri, playWhenReady, extras)
        lastPrepared()?.let { audioPlayerData ->
            MediaItem.Builder()
                .setUri(uri)
                .setTag(extras)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(audioPlayerData.track.title)
                        .build()
                )
                .build()
                .also {
                    // Replaces the queue with this single item at index 0, resuming at the stored
                    // position.
                    player.setMediaItems(listOf(it), 0, audioPlayerData.position)
                    player.repeatMode = REPEAT_MODE_OFF
                }
        }
    }

    /**
     * Only prepare-from-URI is advertised, matching the single override above.
     */
    override fun getSupportedPrepareActions(): Long = ACTION_PREPARE_FROM_URI

    companion object {
        const val CAST_PLAYER_DEFAULT_ID = "135"
        const val CAST_PLAYER_KEY = "player_herald_id"

        const val CAST_PLATFORM_KEY = "platform"
        const val CAST_PLATFORM_VALUE = "android"
    }

    inner class CustomCastConverter : MediaItemConverter {
        // "-1" means no brand is set, so the default player id is sent instead
        private val brandId = brandProvider.brandId.let { if (it == "-1") CAST_PLAYER_DEFAULT_ID else it }
        /**
         * Built once per converter and reused for every queue item, so a brand change afterwards
         * is not picked up.
         */
        private val customData =
            JSONObject().put(CAST_PLATFORM_KEY, CAST_PLATFORM_VALUE)
                .put(CAST_PLAYER_KEY, brandId)

        /**
         * Autoplay makes the receiver start the item as soon as it is loaded.
         */
        override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem =
            MediaQueueItem.Builder(
                MediaInfo.Builder(
                    mediaItem.playbackProperties?.uri.toString(),
                    mediaItem.getCastLinkFromMediaItem()
                ).setCustomData(
                    customData
                ).build()
            ).setAutoplay(true).build()

        /**
         * The reverse mapping keeps only the queue item as the tag and sets no URI or metadata.
         */
        override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem = MediaItem.Builder()
            .setTag(mediaQueueItem)
            .build()

        private fun MediaItem.getCastLinkFromMediaItem(): String =
            (PlayBundle.unpack(playbackProperties?.tag as Bundle) as AudioPlayerData).track.castLink
                .replace("https://streaming.example", "")
    }
}

/*
 * Prepares an ExoPlayer for playback from a URI, choosing how media is loaded by the stream type
 * of the item from lastPrepared(), then restoring that item's saved position. onPrepareFromUri
 * builds the media source, resets and prepares the lazily created player, and then tries to seek.
 * The seek depends on two flags shared with the player's timeline listener: a playlist change
 * marks the player as not seekable, and a later source update marks it seekable and runs any seek
 * that was held back while it was not.
 */
package com.sylerio.audioservice.service.playback.exo

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.global.core.AppInfoProvider
import com.global.core.player.models.VariableUrlsProvider
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import com.global.guacamole.playback.streams.StreamType.CATCH_UP
import com.global.guacamole.playback.streams.StreamType.LIVE_RESTART
import com.global.guacamole.playback.streams.StreamType.LIVE_VIDEO
import com.global.guacamole.playback.streams.StreamType.PODCAST
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.sylerio.audioservice.service.playback.DefaultPlaybackPreparerImpl
import com.sylerio.audioservice.service.playback.exo.datasource.BufferedDataSourceFactory
import com.sylerio.audioservice.service.playback.exo.datasource.DefaultDataSource
import com.sylerio.audioservice.service.playback.exo.datasource.DefaultOkHttpDataSource
import com.sylerio.audioservice.service.playback.exo.datasource.RedirectCachingDataSource
import com.sylerio.audioservice.service.playback.exo.player.ExoPlayerWrapper
import com.sylerio.audioservice.util.combineActions
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Handles prepare and play requests by URI; the ExoPlayer behind player is only built the first
 * time player is read.
 */
class ExoPlaybackPreparer(
    val context: Context,
    urlLengthValidator: UrlLengthValidator,
    private val includePlaybackBuffer: IncludePlaybackBufferUseCase,
) : DefaultPlaybackPreparerImpl(urlLengthValidator), KoinComponent {
    /**
     * Data source factory for any stream type that matches neither the live nor the catch-up and
     * podcast branch, including when no item has been prepared.
     */
    private val bufferedDataSource = BufferedDataSourceFactory(context)

    private val okHttpDataSource: DefaultOkHttpDataSource by inject()
    private val variableUrlsProvider: VariableUrlsProvider by inject()
    /**
     * Set when a seek is asked for before the player can seek, and cleared once that seek has run
     * from the timeline listener.
     */
    private var pendingSeek: Boolean = false
    /**
     * Written only by the timeline listener: false after a playlist change, true after a source
     * update.
     */
    private var playerIsSeekable: Boolean = false

    /**
     * Only the play-from-URI and prepare-from-URI actions are reported as supported here.
     */
    override fun getSupportedPrepareActions(): Long =
        combineActions(
            PlaybackStateCompat.ACTION_PLAY_FROM_URI,
            PlaybackStateCompat.ACTION_PREPARE_FROM_URI
        )

    /**
     * The MediaItem loads the URL that the URI stands for now, and carries the extras as its tag.
     */
    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // The base call runs first, and lastPrepared() is only read after it returns.
        super.onPrepareFromUri(uri, playWhenReady, extras)

        // The URI is passed through variableUrlsProvider, and the resolved value becomes the media
        // item's URI.
        val mediaItem = MediaItem.Builder()
            .setUri(variableUrlsProvider[uri])
            .setTag(extras)
            .build()
        val mediaDescriptionModelWithUri = lastPrepared()

        // Null when lastPrepared() returns null, which sends the stream to the else branch.
        val streamType = mediaDescriptionModelWithUri?.streamIdentifier?.streamType
        val mediaSource = when (streamType) {
            // DefaultMediaSourceFactory picks the source type from the item's URI, and the cast
            // requires that choice to be an HLS source.
            LIVE_RESTART, LIVE_VIDEO -> DefaultMediaSourceFactory(
                com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(
                    context, DefaultHttpDataSource.Factory().setUserAgent(
                        Util.getUserAgent(
                            context,
                            AppInfoProvider(context).applicationName
                        )
                    )
                )
            ).createMediaSource(mediaItem) as HlsMediaSource

            // The factory lambda runs each time a data source is needed, so every load gets a new
            // redirect-caching wrapper around a DefaultOkHttpDataSource resolved from Koin at that
            // moment.
            CATCH_UP, PODCAST -> ProgressiveMediaSource.Factory(
                DataSource.Factory {
                    RedirectCachingDataSource(
                        DefaultDataSource(
                            context = context,
                            baseDataSource = get<DefaultOkHttpDataSource>(),
                        )
                    )
                },
                DefaultExtractorsFactory(),
            ).setLoadErrorHandlingPolicy(CustomLoadErrorHandlingPolicy())
                .createMediaSource(mediaItem)

            else -> ProgressiveMediaSource.Factory(bufferedDataSource, DefaultExtractorsFactory())
                .setLoadErrorHandlingPolicy(CustomLoadErrorHandlingPolicy())
                .createMediaSource(mediaItem)
        }

        // Stopping and clearing the old items before the new source is set keeps the previous
        // stream from playing or staying in the playlist.
        player.apply {
            reset()
            setPlayWhenReady(playWhenReady)
            setMediaSource(mediaSource, false, streamType)
            prepare()
        }

        // Runs straight after prepare; if the timeline has not yet reported a source update, the
        // seek is stored and done later by the listener.
        seekIfNeeded()
    }

    /**
     * Seeks to the position saved on the last prepared item, in milliseconds. For example, a
     * podcast saved at 42000 seeks straight to 42000, while a LIVE_RESTART position first goes
     * through includePlaybackBuffer together with the player's duration and current position.
     */
    private fun seekIfNeeded() {
        val mediaMetadata = lastPrepared()
        // A missing item or a position of -1 means there is nothing to restore.
        if (mediaMetadata == null || mediaMetadata.position == -1L) return
        if (playerIsSeekable) {
            val position =
                if (mediaMetadata.streamIdentifier.streamType == LIVE_RESTART) {
                    val position =
                        includePlaybackBuffer(
                            mediaMetadata.position,
                            player.duration,
                            player.currentPosition
                        )
                    position
                } else {
                    mediaMetadata.position
                }
            player.seekTo(position)
        } else {
            activatePendingSeek()
        }
    }

    private fun activatePendingSeek() {
        pendingSeek = true
    }

    /**
     * The flag is cleared only after the seek, and the listener sets playerIsSeekable to true
     * before calling this, so the seek is not deferred again.
     */
    private fun actionPendingSeek() {
        if (pendingSeek) {
            seekIfNeeded()
            pendingSeek = false
        }
    }

    /**
     * Built once on first access and then reused for every later prepare.
     */
    override val player: ExoPlayerWrapper by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        // Buffers at least 5000 ms and at most 16000 ms ahead, and uses the library defaults for
        // the amount needed to start playback and to resume after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                MINIMUM_BUFFER_FOR_PLAYBACK_MS,
                MAXIMUM_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .setAllocator(
                DefaultAllocator(
                    true,
                    C.DEFAULT_BUFFER_SEGMENT_SIZE
                )
            )
            .build()

        val exoPlayer = ExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(DefaultTrackSelector(context))
            .setLoadControl(loadControl)
            .setSeekBackIncrementMs(REWIND_INCREMENT)
            .setSeekForwardIncrementMs(FAST_FORWARD_INCREMENT)
            .build()

        // Passing false means the player does not handle audio focus for itself.
        exoPlayer.setAudioAttributes(audioAttributes, false)
        // Holds wake locks, including a Wi-Fi lock, while playing, so network streaming can
        // continue with the screen off.
        exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)

        exoPlayer.addListener(object : Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // Any other timeline change reason leaves both flags as they are.
                when (reason) {
                    Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED -> {
                        playerIsSeekable = false
                    }

                    Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE -> {
                        playerIsSeekable = true
                        actionPendingSeek()
                    }
                }
            }
        })

        // The error listener's CrashlyticsLogger is fetched from Koin when the player is first
        // built.
        ExoPlayerWrapper(exoPlayer, includePlaybackBuffer).apply { addAnalyticsListener(ExoPlayerErrorListener(get())) }
    }

    companion object {
        /**
         * Seek-back and seek-forward steps in milliseconds: 10 s back and 30 s forward.
         */
        private const val REWIND_INCREMENT: Long = 10000
        private const val FAST_FORWARD_INCREMENT: Long = 30000
        private const val MINIMUM_BUFFER_FOR_PLAYBACK_MS: Int = 5000
        private const val MAXIMUM_BUFFER_FOR_PLAYBACK_MS: Int = 16000
    }
}

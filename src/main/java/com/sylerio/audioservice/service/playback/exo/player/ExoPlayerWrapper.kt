/*
 * Adapts an ExoPlayer to the Player interface. Nearly every call is forwarded unchanged, but seeks
 * and position reads are intercepted for live stream types. setMediaSource records whether the new
 * source is LIVE or LIVE_RESTART. performSeek and getCurrentPosition then check that flag and pass
 * positions through IncludePlaybackBufferUseCase, along with the player's live duration and
 * current position. getCurrentPosition also returns the caller-set offset whenever lastStreamType
 * is LIVE. The buffer flag, lastStreamType and offset live in this wrapper rather than in the
 * player, so reset does not clear them.
 */
package com.sylerio.audioservice.service.playback.exo.player

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import com.global.guacamole.playback.streams.StreamType
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.Size
import com.google.android.exoplayer2.video.VideoSize

/**
 * Implements Player by writing out each delegation to exoPlayer. exoPlayer is public, so code that
 * calls it directly skips the seek and position mapping below. On top of Player, it adds reset, a
 * three-argument setMediaSource and analytics listener registration, none of which Player
 * declares.
 */
class ExoPlayerWrapper(
    val exoPlayer: ExoPlayer,
    private val includePlaybackBuffer: IncludePlaybackBufferUseCase
) : Player {

    /**
     * Becomes true when setMediaSource is called with LIVE or LIVE_RESTART, and false for any
     * other stream type or null. Only that method writes it. The setMediaItem overloads, reset and
     * release leave the previous value in place, so an item loaded through setMediaItem runs under
     * whatever the last setMediaSource decided.
     */
    var shouldIncludePlaybackBuffer = false
    /**
     * Read only by getCurrentPosition. Nothing in this class assigns it, so it stays null until a
     * caller sets it. It is independent of the stream type passed to setMediaSource.
     */
    var lastStreamType: StreamType? = null
    /**
     * Position in milliseconds that getCurrentPosition returns as-is while lastStreamType is LIVE.
     * Like lastStreamType, it is set only from outside this class, and reset does not zero it.
     */
    var offset = 0L


    /**
     * Stops playback, then empties the playlist, leaving the player reusable, unlike release. The
     * wrapper's own fields are not touched, so the buffer flag only changes on the next
     * setMediaSource call.
     */
    fun reset() {
        stop()
        clearMediaItems()
    }

    /**
     * Example: streamType LIVE_RESTART or LIVE sets the flag to true; any other value, including
     * null, sets it false. The flag is derived from streamType alone; the source itself is not
     * inspected. resetPosition is passed through unchanged.
     */
    fun setMediaSource(mediaSource: MediaSource, resetPosition: Boolean, streamType: StreamType?) {
        shouldIncludePlaybackBuffer =
            streamType == StreamType.LIVE_RESTART || streamType == StreamType.LIVE
        exoPlayer.setMediaSource(mediaSource, resetPosition)
    }

    /**
     * Analytics listeners are not part of the Player interface, so this method and
     * removeAnalyticsListener expose ExoPlayer's own registration. Player.Listener instances go
     * through addListener instead.
     */
    fun addAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.addAnalyticsListener(listener)
    }

    fun removeAnalyticsListener(analyticsListener: AnalyticsListener) {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }

    /**
     * Both seekTo overloads go through performSeek, so the live-buffer mapping applies to position
     * seeks from any Player client.
     */
    override fun seekTo(positionMs: Long) {
        performSeek(positionMs)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        performSeek(positionMs)
    }

    // Live streams seek relative to the playback buffer rather than the raw player position.
    private fun performSeek(positionMs: Long) {
        // Example: with the flag set, seekTo(30000) calls includePlaybackBuffer(30000, duration,
        // currentPosition) using the player's values at that moment, then seeks to whatever it
        // returns. With the flag clear, the player seeks to 30000 directly.
        if (shouldIncludePlaybackBuffer) {
            val includePlaybackBufferInMs = includePlaybackBuffer.invoke(
                positionMs,
                exoPlayer.duration,
                exoPlayer.currentPosition
            )
            exoPlayer.seekTo(includePlaybackBufferInMs)
        } else {
            exoPlayer.seekTo(positionMs)
        }
    }

    override fun getAvailableCommands(): Player.Commands = exoPlayer.availableCommands

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    override fun seekToPrevious() {
        exoPlayer.seekToPrevious()
    }

    override fun canAdvertiseSession(): Boolean = exoPlayer.canAdvertiseSession()
    override fun getMediaItemAt(index: Int): MediaItem = exoPlayer.getMediaItemAt(index)
    override fun getSeekForwardIncrement(): Long = exoPlayer.seekForwardIncrement
    override fun isCurrentMediaItemDynamic(): Boolean = exoPlayer.isCurrentMediaItemDynamic

    override fun getSurfaceSize(): Size = exoPlayer.surfaceSize

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.replaceMediaItem(index, mediaItem)
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        exoPlayer.trackSelectionParameters = parameters
    }

    override fun increaseDeviceVolume(flags: Int) {
        exoPlayer.increaseDeviceVolume(flags)
    }

    override fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        exoPlayer.playlistMetadata = mediaMetadata
    }

    override fun getBufferedPercentage(): Int = exoPlayer.bufferedPercentage
    override fun getVideoSize(): VideoSize = exoPlayer.videoSize
    override fun getSeekBackIncrement(): Long = exoPlayer.seekBackIncrement

    override fun getContentBufferedPosition(): Long = exoPlayer.contentBufferedPosition
    override fun getCurrentAdIndexInAdGroup(): Int = exoPlayer.currentAdIndexInAdGroup
    override fun getTotalBufferedDuration(): Long = exoPlayer.totalBufferedDuration

    override fun isCommandAvailable(command: Int): Boolean = exoPlayer.isCommandAvailable(command)
    override fun getCurrentCues(): CueGroup = exoPlayer.currentCues
    override fun getMaxSeekToPreviousPosition(): Long = exoPlayer.maxSeekToPreviousPosition
    override fun getShuffleModeEnabled(): Boolean = exoPlayer.shuffleModeEnabled

    override fun getApplicationLooper(): Looper = exoPlayer.applicationLooper
    override fun isPlaying(): Boolean = exoPlayer.isPlaying
    /**
     * Called by reset before clearMediaItems. After stop, the player can be prepared again with
     * prepare.
     */
    override fun stop() {
        exoPlayer.stop()
    }

    override fun getDeviceVolume(): Int = exoPlayer.deviceVolume
    override fun getPlaylistMetadata(): MediaMetadata = exoPlayer.playlistMetadata
    @Deprecated("Deprecated in Java")
    override fun getCurrentWindowIndex(): Int = exoPlayer.currentWindowIndex
    override fun getCurrentMediaItemIndex(): Int = exoPlayer.currentMediaItemIndex
    override fun isCurrentMediaItemLive(): Boolean = exoPlayer.isCurrentMediaItemLive

    override fun seekToPreviousMediaItem() {
        exoPlayer.seekToPreviousMediaItem()
    }

    override fun setMediaItems(mediaItems: List<MediaItem>, resetPosition: Boolean) {
        exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    /**
     * Raw player duration. This is the value that performSeek and getCurrentPosition pass to
     * includePlaybackBuffer as its second argument.
     */
    override fun getDuration(): Long = exoPlayer.duration

    override fun setDeviceMuted(muted: Boolean, flags: Int) {
        exoPlayer.setDeviceMuted(muted, flags)
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    override fun getMediaMetadata(): MediaMetadata = exoPlayer.mediaMetadata
    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    override fun getPlaybackParameters(): PlaybackParameters = exoPlayer.playbackParameters
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.playbackParameters = playbackParameters
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    /**
     * Releases the wrapped ExoPlayer, which must not be used afterwards under ExoPlayer's
     * contract. Use reset instead when the wrapper should stay usable.
     */
    override fun release() {
        exoPlayer.release()
    }

    override fun prepare() {
        exoPlayer.prepare()
    }

    override fun isPlayingAd(): Boolean = exoPlayer.isPlayingAd
    override fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    override fun getPlayerError(): PlaybackException? = exoPlayer.playerError

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    /**
     * Returns the raw content position, ignoring both offset and the buffer flag, so it can differ
     * from getCurrentPosition for live streams.
     */
    override fun getContentPosition(): Long = exoPlayer.contentPosition
    override fun getVolume(): Float = exoPlayer.volume
    override fun getCurrentLiveOffset(): Long = exoPlayer.currentLiveOffset
    override fun getMediaItemCount(): Int = exoPlayer.mediaItemCount

    override fun getPlaybackSuppressionReason(): Int = exoPlayer.playbackSuppressionReason

    @Deprecated("Deprecated in Java")
    override fun next() {
        exoPlayer.next()
    }

    /**
     * Loading media through setMediaItem or setMediaItems leaves shouldIncludePlaybackBuffer and
     * lastStreamType unchanged; only setMediaSource changes the flag.
     */
    override fun setMediaItem(mediaItem: MediaItem) {
        exoPlayer.setMediaItem(mediaItem)
    }

    override fun getPlaybackState(): Int = exoPlayer.playbackState
    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun getCurrentPeriodIndex(): Int = exoPlayer.currentPeriodIndex
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun isLoading(): Boolean = exoPlayer.isLoading
    override fun setPlaybackSpeed(speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun getCurrentTracks(): Tracks = exoPlayer.currentTracks
    override fun setMediaItems(mediaItems: List<MediaItem>, startIndex: Int, startPositionMs: Long) {
        exoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    }

    override fun getDeviceInfo(): DeviceInfo = exoPlayer.deviceInfo
    override fun getPreviousMediaItemIndex(): Int = exoPlayer.previousMediaItemIndex
    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowSeekable(): Boolean =
        exoPlayer.isCurrentWindowSeekable
    override fun getCurrentManifest(): Any? = exoPlayer.currentManifest

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        exoPlayer.setVideoTextureView(textureView)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        exoPlayer.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItems(mediaItems: List<MediaItem>) {
        exoPlayer.setMediaItems(mediaItems)
    }


    /**
     * The buffered-position getters here and above return raw player values. Unlike
     * getCurrentPosition, they are not passed through includePlaybackBuffer.
     */
    override fun getBufferedPosition(): Long = exoPlayer.bufferedPosition



    override fun decreaseDeviceVolume(flags: Int) {
        exoPlayer.decreaseDeviceVolume(flags)
    }

    override fun addMediaItems(index: Int, mediaItems: List<MediaItem>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }


    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }


    @Deprecated("Deprecated in Java")
    override fun getPreviousWindowIndex(): Int = exoPlayer.previousWindowIndex


    @Deprecated("Deprecated in Java")
    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    @Deprecated("Deprecated in Java")
    override fun hasPrevious(): Boolean = exoPlayer.hasPrevious()

    @Deprecated("Deprecated in Java")
    override fun setDeviceVolume(volume: Int) {
        // The Kotlin property assignment here calls ExoPlayer's deprecated single-argument
        // setDeviceVolume.
        exoPlayer.deviceVolume = volume
    }

    @Deprecated("Deprecated in Java")
    override fun seekToPreviousWindow() {
        exoPlayer.seekToPreviousWindow()
    }

    @Deprecated("Deprecated in Java")
    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    @Deprecated("Deprecated in Java")
    override fun getNextWindowIndex() = exoPlayer.nextWindowIndex

    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    @Deprecated("Deprecated in Java")
    override fun seekToNextWindow() {
        exoPlayer.seekToNextWindow()
    }

    @Deprecated("Deprecated in Java")
    override fun increaseDeviceVolume() {
        exoPlayer.increaseDeviceVolume()
    }

    override fun replaceMediaItems(
        fromIndex: Int,
        toIndex: Int,
        mediaItems: MutableList<MediaItem>
    ) {
        exoPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems)
    }

    @Deprecated("Deprecated in Java")
    override fun hasNext() = exoPlayer.hasNext()

    /**
     * Goes straight to the player rather than through performSeek, so no buffer mapping is applied
     * to the default position.
     */
    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        exoPlayer.seekToDefaultPosition(mediaItemIndex)
    }

    // Live streams report the tracked offset; buffered streams map the position through the playback buffer.
    override fun getCurrentPosition() =
        if (lastStreamType == StreamType.LIVE) offset else {
            // Reached only when lastStreamType is not LIVE. So with lastStreamType LIVE, the
            // offset wins even though setMediaSource would have set the flag. The player's current
            // position is passed both as the target position and as the third argument, which is
            // the slot performSeek also fills with the current position.
            if (shouldIncludePlaybackBuffer) {
                includePlaybackBuffer.invoke(
                    exoPlayer.currentPosition,
                    exoPlayer.duration,
                    exoPlayer.currentPosition
                )
            } else {
                exoPlayer.currentPosition
            }
        }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.setVideoSurfaceView(surfaceView)
    }

    override fun seekToNext() {
        exoPlayer.seekToNext()
    }

    override fun getContentDuration() = exoPlayer.contentDuration

    override fun getNextMediaItemIndex(): Int {
        return exoPlayer.nextMediaItemIndex
    }

    override fun getCurrentTimeline(): Timeline = exoPlayer.currentTimeline

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun getPlayWhenReady() = exoPlayer.playWhenReady

    override fun hasPreviousMediaItem(): Boolean {
        return exoPlayer.hasPreviousMediaItem()
    }

    override fun isDeviceMuted() = exoPlayer.isDeviceMuted

    @Deprecated("Deprecated in Java")
    override fun hasPreviousWindow(): Boolean {
        return exoPlayer.hasPreviousWindow()
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return exoPlayer.isCurrentMediaItemSeekable
    }

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowLive(): Boolean {
        return exoPlayer.isCurrentWindowLive
    }

    override fun addMediaItems(mediaItems: List<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun clearMediaItems() {
        exoPlayer.clearMediaItems()
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(surfaceView)
    }

    override fun getAudioAttributes(): AudioAttributes = exoPlayer.audioAttributes

    override fun getCurrentAdGroupIndex(): Int = exoPlayer.currentAdGroupIndex

    override fun getCurrentMediaItem(): MediaItem? = exoPlayer.currentMediaItem

    override fun getRepeatMode(): Int = exoPlayer.repeatMode

    override fun getTrackSelectionParameters(): TrackSelectionParameters =
        exoPlayer.trackSelectionParameters

    override fun hasNextMediaItem(): Boolean = exoPlayer.hasNextMediaItem()

    @Deprecated("Deprecated in Java")
    override fun hasNextWindow(): Boolean = exoPlayer.hasNextWindow()

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowDynamic(): Boolean = exoPlayer.isCurrentWindowDynamic

    override fun play() {
        exoPlayer.play()
    }

    @Deprecated("Deprecated in Java")
    override fun previous() {
        exoPlayer.previous()
    }

    override fun removeMediaItem(index: Int) {
        exoPlayer.removeMediaItem(index)
    }

    /**
     * seekBack and seekForward use the player's own increments and skip performSeek, so they are
     * not mapped through includePlaybackBuffer.
     */
    override fun seekBack() {
        exoPlayer.seekBack()
    }

    override fun seekForward() {
        exoPlayer.seekForward()
    }

    /**
     * Item navigation seeks are forwarded unchanged and do not touch shouldIncludePlaybackBuffer.
     */
    override fun seekToNextMediaItem() {
        exoPlayer.seekToNextMediaItem()
    }

    override fun setDeviceVolume(volume: Int, flags: Int) {
        exoPlayer.setDeviceVolume(volume, flags)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        exoPlayer.setMediaItem(mediaItem, resetPosition)
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        exoPlayer.shuffleModeEnabled = shuffleModeEnabled
    }

    /**
     * Sets the player's own audio volume, separate from the device volume methods above.
     */
    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }
}

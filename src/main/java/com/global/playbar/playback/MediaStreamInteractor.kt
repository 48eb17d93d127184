/*
 * Sits between the expanded player and the playback services, mostly forwarding calls to the
 * stream multiplexer. It keeps two pieces of state. The seeking flag is read by getSeekInfo, so
 * stream progress doesn't move the slider while the user drags it. The last stream state is
 * recorded by onStreamStatusChanged and read by isPlaying and toggleHD. Seek info comes either
 * from the progress stream or from a user position, and both label their times with format.
 */
package com.global.playbar.playback

import com.global.corecontracts.brand.IBrandPreferences
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.IStreamProgressObservableProvider
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.settings.sleep.SleepNotificationHelper
import com.global.user.models.ISignInUserModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * What the expanded player asks of playback: the stream's status and progress, the controls, HD,
 * speed, and the gates (sign-in, MyRadio terms) in front of some of them.
 */
class MediaStreamInteractor(
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamObservable: IStreamObservable,
    private val progressObservableProvider: IStreamProgressObservableProvider,
    private val connectivityObservable: IConnectivityObservable,
    private val signInUserModel: ISignInUserModel,
    private val brandPreferences: IBrandPreferences,
    private val preferences: Preferences,
    private val sleepTimer: SleepNotificationHelper,
) {

    /**
     * Starts as false, so progress flows until userIsSeeking is called; because it is a
     * BehaviorSubject, withLatestFrom in getSeekInfo always has a value to pair with.
     */
    private val seeking = BehaviorSubject.createDefault(false)

    /**
     * Volatile makes each write from the status stream visible to readers on any thread. It
     * changes only inside onStreamStatusChanged subscriptions, so isPlaying stays false until one
     * of them has seen a PLAYING status.
     */
    @Volatile
    private var lastState = StreamStatus.State.STOPPED

    val isPlaying: Boolean
        get() = lastState == StreamStatus.State.PLAYING

    val connectivityChanged: Observable<Boolean>
        get() = connectivityObservable.internetConnectivityWithStartObservable()

    fun onStreamStatusChanged(): Observable<StreamStatus> =
        streamObservable.onStreamStatusChanged().doOnNext { lastState = it.state }.toRx2Observable()

    /**
     * A null position starts playback from 0.
     */
    fun play(streamInfo: StreamInfo<*>, seekToPosition: Long? = null) =
        streamMultiplexer.play(streamInfo, seekToPosition ?: 0L)

    fun prepare(streamInfo: StreamInfo<*>, position: Long) = streamMultiplexer.prepare(streamInfo, position)

    fun playLive(brand: BrandData) = streamMultiplexer.playLive(brand)

    fun resume() = streamMultiplexer.resume()

    /** Streams that can pause are paused, the others (live) stopped. */
    fun stop(canPause: Boolean) = if (canPause) streamMultiplexer.pause() else streamMultiplexer.stop()

    fun skipTrack() = streamMultiplexer.skip()

    fun seekForward() = streamMultiplexer.seekForward()

    fun seekBackward() = streamMultiplexer.seekBack()

    fun setPlaybackSpeed(speed: Float) {
        streamMultiplexer.playbackSpeed = speed
    }

    fun getPlaybackSpeed(): Float = streamMultiplexer.playbackSpeed

    /** While the user drags the slider, progress from the stream does not move it. */
    fun userIsSeeking(isSeeking: Boolean = true) = seeking.onNext(isSeeking)

    /**
     * Moves the stream itself to the slider position, whereas updateSeekInfoFromUser only produces
     * labels.
     */
    fun updateStreamFromUser(position: Int) = streamMultiplexer.seekTo(position)

    fun shouldShowSignInGate(): Boolean = !signInUserModel.isSignedIn

    /**
     * Reads the stored acceptance on every call rather than caching it.
     */
    fun hasMyRadioCompliance(): Boolean = preferences.hasAcceptedMyRadioCompliance.get()

    /**
     * Follows the stored HD setting of the given brand, converted to an RxJava 2 observable.
     */
    fun isHDActive(brandId: Int): Observable<Boolean> =
        brandPreferences.getHdAudioEnabled(brandId).observable.toRx2Observable()

    /** Switches the brand's HD audio and restarts a playing stream so the new quality is heard; returns whether HD is on. */
    fun toggleHD(brandId: Int): Boolean {
        // Reads, negates and writes the per-brand preference, so two quick toggles return to the
        // starting value. Only a stream that isPlaying reports as playing is restarted with its
        // current StreamInfo.
        val hdAudio = brandPreferences.getHdAudioEnabled(brandId)
        val enabled = !hdAudio.get()
        hdAudio.put(enabled)
        if (isPlaying) streamMultiplexer.play(streamMultiplexer.streamInfo)
        return enabled
    }

    fun isSleepTimerActive(): Observable<Boolean> = sleepTimer.isActive.toRx2Observable()

    /**
     * Progress events are paired with the latest seeking flag and dropped while it is true;
     * canSeek picks Enabled or Hidden visibility.
     */
    fun getSeekInfo(canSeek: Boolean, streamIdentifier: StreamIdentifier<*>): Observable<SeekInfo> =
        progressObservableProvider.getObservable(streamIdentifier).getStreamProgressObservable().toRx2Observable()
            .withLatestFrom(seeking) { progress, isSeeking -> progress to isSeeking }
            .filter { (_, isSeeking) -> !isSeeking }
            .map { (progress, _) ->
                val isLiveRestart = streamIdentifier.streamType == StreamType.LIVE_RESTART
                // For live restart, the user position is the restart offset when that offset is 0
                // or more, while liveProgress keeps the current progress. For example, an offset
                // of 30000 with progress 90000 gives a user label of 00:30 and a live label of
                // 01:30. A negative offset falls back to the current progress.
                val position = if (isLiveRestart && progress.restartOffset >= 0) progress.restartOffset else progress.currentProgressMillis
                SeekInfo(
                    visibility = if (canSeek) SeekInfo.VisibilityState.Enabled else SeekInfo.VisibilityState.Hidden,
                    userProgress = format(position),
                    userProgressMillis = position,
                    duration = format(progress.duration),
                    durationMillis = progress.duration,
                    liveProgressMillis = progress.currentProgressMillis,
                    liveProgress = format(progress.currentProgressMillis),
                    restrictUserSeekToSecondaryProgress = isLiveRestart,
                )
            }

    /** The labels for a slider position the user is dragging to. */
    fun updateSeekInfoFromUser(position: Int, streamType: StreamType): Observable<SeekInfo> =
        Observable.just(
            SeekInfo(
                visibility = SeekInfo.VisibilityState.Enabled,
                userProgress = format(position),
                userProgressMillis = position,
                duration = "",
                durationMillis = 0,
                liveProgressMillis = 0,
                liveProgress = "",
                restrictUserSeekToSecondaryProgress = streamType == StreamType.LIVE_RESTART,
            )
        )

    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops the remainder: 3723000
     * gives 1:02:03, and under an hour 65000 gives 01:05. Locale.UK keeps the output independent
     * of the device locale.
     */
    private fun format(millis: Int): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis.toLong()) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.toLong()) % 60
        return if (hours > 0) String.format(Locale.UK, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.UK, "%02d:%02d", minutes, seconds)
    }
}

/*
 * Builds MediaStreamInteractor from mocks and checks its speed and HD controls. The multiplexer
 * mock records playbackSpeed writes and play calls. The HD setting mock starts false, and
 * brandPreferences returns it for brand 1. The HD test feeds a stream status into the interactor
 * by stubbing onStreamStatusChanged and subscribing before each toggle, because whether toggleHD
 * restarts the stream depends on the status the interactor last saw. The sign-in mock then decides
 * whether the stored setting counts.
 */
package com.global.playbar.playback

import com.global.corecontracts.brand.IBrandPreferences
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.storage.InterProcessPersistentBoolean
import com.global.guacamole.storage.Preferences
import com.global.playbar.expanded.ChangePlaybackSpeedUseCase
import com.global.playbar.expanded.GetCurrentPlaybackSpeedUseCase
import com.global.user.models.ISignInUserModel
import com.sylerio.audioservice.util.IsHdEnabledUseCase
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.verify
import org.mockito.kotlin.whenever

/**
 * Jobs 49 and 50: the expanded player's HD and speed controls as they reach the player (a recording
 * mock) and the stored HD setting.
 */
class MediaStreamInteractorTest {

    private val brand = com.global.guacamole.brand.BrandData(1, null, "Heart", 1, "heart", null, null, "", 0, null, null)
    private val multiplexer = mock<IStreamMultiplexer>()
    private val statuses = mock<IStreamObservable>()
    private val hdSetting = mock<InterProcessPersistentBoolean> {
        on { get() } doReturn false
    }
    /**
     * Only brand 1 is stubbed; any other id gets Mockito's default null.
     */
    private val brandPreferences = mock<IBrandPreferences> { on { getHdAudioEnabled(1) } doReturn hdSetting }
    private val signIn = mock<ISignInUserModel>()
    private val interactor = MediaStreamInteractor(multiplexer, statuses, mock(), mock(), signIn, brandPreferences, Preferences, mock())

    @Test
    fun speedZeroMeansNormalSpeedAndTheChosenSpeedReachesThePlayer() {
        // A speed of 0 is turned into 1, which the use case returns and writes to the player.
        assertEquals(1f, ChangePlaybackSpeedUseCase(interactor)(0f))
        verify(multiplexer).playbackSpeed = 1f
        assertEquals(1.5f, ChangePlaybackSpeedUseCase(interactor)(1.5f))
        verify(multiplexer).playbackSpeed = 1.5f
        whenever(multiplexer.playbackSpeed).thenReturn(1.5f)
        assertEquals(1.5f, GetCurrentPlaybackSpeedUseCase(interactor)())
    }

    @Test
    fun hdToggleStoresTheSettingRestartsAPlayingStreamAndCountsOnlyForSignedInListeners() {
        val playing = StreamInfo(LiveStreamIdentifier(brand))
        whenever(statuses.onStreamStatusChanged()).thenReturn(Observable.just(StreamStatus(playing.streamIdentifier, StreamStatus.State.PAUSED)))
        whenever(multiplexer.streamInfo).thenReturn(playing)
        // Observable.just emits one PAUSED status and completes, so blockingSubscribe returns
        // after the interactor has seen it.
        interactor.onStreamStatusChanged().blockingSubscribe()

        // Paused: the setting flips, nothing restarts.
        assertTrue(interactor.toggleHD(1))
        verify(hdSetting).put(true)
        // Because the last status was PAUSED, no play call reaches the player.
        verify(multiplexer, never()).play(any<StreamInfo<java.io.Serializable>>(), any(), any())

        whenever(statuses.onStreamStatusChanged()).thenReturn(Observable.just(StreamStatus(playing.streamIdentifier, StreamStatus.State.PLAYING)))
        // The interactor now sees PLAYING for the same stream.
        interactor.onStreamStatusChanged().blockingSubscribe()
        whenever(hdSetting.get()).thenReturn(true)
        // With the setting stubbed true, the toggle stores false, returns false and replays the
        // same stream from position 0 with the last flag set to true.
        assertFalse(interactor.toggleHD(1))
        verify(hdSetting).put(false)
        verify(multiplexer).play(playing, 0L, true)

        // The stored setting counts only while signed in.
        assertFalse(IsHdEnabledUseCase(brandPreferences, signIn)(1))
        whenever(signIn.isSignedIn).thenReturn(true)
        assertTrue(IsHdEnabledUseCase(brandPreferences, signIn)(1))
    }
}

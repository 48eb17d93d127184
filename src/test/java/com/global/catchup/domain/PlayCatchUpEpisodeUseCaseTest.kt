/*
 * Checks how PlayCatchUpEpisodeUseCase chooses between a local file and a remote stream. The
 * downloads model is mocked to return either a path or an error for the episode. The multiplexer
 * mock records what gets played. played() runs the use case, drains the main looper, and captures
 * the CatchUpStreamModel that was passed to playCatchUp.
 */
package com.global.catchup.domain

import com.global.core.injection.Rx3SchedulerProvider
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.any
import org.mockito.kotlin.anyOrNull
import org.mockito.kotlin.argumentCaptor
import org.mockito.kotlin.eq
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.mockito.kotlin.whenever
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 76: a catch-up episode plays its downloaded file when there is one, otherwise its remote stream. */
@RunWith(RobolectricTestRunner::class)
class PlayCatchUpEpisodeUseCaseTest {

    private val downloads = mock<IDownloadsModel>()
    private val multiplexer = mock<IStreamMultiplexer>()
    /**
     * A real Rx3SchedulerProvider is passed in, not a test one, so played() idles the main looper
     * before it verifies.
     */
    private val useCase = PlayCatchUpEpisodeUseCase(downloads, multiplexer, Rx3SchedulerProvider())
    /**
     * offsetMs = 5_000 is the offset that played() expects as playCatchUp's second argument.
     * playUrl is the URL expected when there is no download.
     */
    private val episode = CatchUpEpisode("ce1", "Breakfast", "s1", playUrl = "https://media/ce1.mp3", brandId = 1, offsetMs = 5_000)

    private fun played(): CatchUpStreamModel {
        useCase.invoke(episode).test()
        ShadowLooper.idleMainLooper()
        // verify fails unless playCatchUp ran once with offset 5000. The remaining arguments match
        // loosely, and firstValue is the captured model.
        return argumentCaptor<CatchUpStreamModel>().apply { verify(multiplexer).playCatchUp(capture(), eq(5_000L), anyOrNull(), anyOrNull(), any()) }.firstValue
    }

    @Test
    fun aDownloadedEpisodePlaysItsLocalFile() {
        // The stub is keyed on the id and ShowType.RADIO. With any other arguments, the mock would
        // return null.
        whenever(downloads.getDownloadedEpisodeUrl("ce1", ShowType.RADIO)).thenReturn(Single.just("/files/ce1.mp3"))

        val model = played()

        assertEquals("/files/ce1.mp3" to AudioPlaybackOrigin.LOCAL, model.data.streamUrl to model.audioPlaybackOrigin)
        assertEquals("ce1", model.data.id)
    }

    @Test
    fun anEpisodeNotDownloadedStreams() {
        // An error Single, not a path, is the case that should fall back to playUrl with REMOTE
        // origin.
        whenever(downloads.getDownloadedEpisodeUrl("ce1", ShowType.RADIO)).thenReturn(Single.error(IllegalStateException()))

        val model = played()

        assertEquals("https://media/ce1.mp3" to AudioPlaybackOrigin.REMOTE, model.data.streamUrl to model.audioPlaybackOrigin)
    }
}

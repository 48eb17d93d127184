/*
 * Checks the offset that PodcastPlayerModel passes to IStreamPlayer.play when an episode starts.
 * startPosition gives the model a Mockito mock for each dependency it sets and a stored position
 * that the positions repository emits once. Its trampoline schedulers run all work on the calling
 * thread. It then attaches a mock player, plays the identifier with the given offset and returns
 * the player so that the test can verify the call. The cases are a partly heard episode, one heard
 * to the end, a requested offset over a stored position, and an offset with nothing stored.
 */
package com.global.podcasts.impl.playback.player

import com.global.core.player.IStreamPlayer
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.storage.InterProcessPersistentBoolean
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.EpisodePositionsRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java8.util.Optional
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.eq
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner

/**
 * Job 64: a podcast episode starts on the player at its stored position, from the start once it
 * was heard to the end, and at a requested offset inside the episode.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastPlayerModelTest {

    /**
     * The id e1 is the key that the positions mock answers for.
     */
    private val episode = PodcastModel("e1", "s1", "Author", "Episode one", "The Show", null, null, "img", "https://media/e1.mp3", false, 0L, "", 60_000L, null)
    /**
     * This one identifier object is matched with eq both in the progress-report stub and in each
     * verification.
     */
    private val identifier = GenericStreamIdentifier(PodcastStreamModel(episode))

    private fun startPosition(stored: EpisodePosition?, offsetMs: Long = 0L): IStreamPlayer {
        // The player reports that it is not playing when play is called.
        val player = mock<IStreamPlayer> { on { isPlaying } doReturn false }
        val autoplay = mock<InterProcessPersistentBoolean> { on { observable } doReturn Observable.just(true) }
        PodcastPlayerModel().apply {
            playbackStateObserver = mock { on { observe() } doReturn Observable.never() }
            streamObservable = mock<IStreamObservable> {
                on { onStreamStatusChanged() } doReturn Observable.never()
                on { isPlaying() } doReturn Observable.just(false)
            }
            episodePositionsRepository = mock<EpisodePositionsRepository> {
                // Optional.ofNullable turns a null stored position into an empty Optional, which
                // is the case with no record.
                on { getEpisodePositionObservable("e1") } doReturn Observable.just(Optional.ofNullable(stored))
            }
            podcastUrlBuilder = mock { on { buildUrl(episode) } doReturn Single.just(episode.enclosureUrl) }
            // Trampoline schedulers run the subscriptions at once on this thread, so the play call
            // has reached the player by the time startPosition returns and verify needs no
            // waiting.
            schedulers = object : SchedulerProvider {
                override val main = Schedulers.trampoline()
                override val background = Schedulers.trampoline()
            }
            preferences = mock { on { autoplayPodcastNextEpisode } doReturn autoplay }
            // Completable.never keeps progress reporting pending, so it neither completes nor
            // fails during the test.
            reportPlaybackProgress = mock { on { invoke(any(), eq(identifier)) } doReturn Completable.never() }
            variableUrlsProvider = VariableUrlsProvider()
            crashlyticsLogger = mock()
            // The player is attached before play is called, and verify then checks the calls made
            // on this same mock.
            attach(player)
        }.play(identifier, offsetMs)
        return player
    }

    @Test
    fun theEpisodeStartsWhereTheListenerLeftIt() {
        // With 30 000 of 60 000 ms stored, play starts at 30 000. With 60 000 of 60 000 stored,
        // the episode was heard to the end and starts again at 0.
        verify(startPosition(EpisodePosition("e1", 30_000L, 60_000L))).play(any(), eq(identifier), eq(30_000L))
        verify(startPosition(EpisodePosition("e1", 60_000L, 60_000L))).play(any(), eq(identifier), eq(0L))
        // A requested offset of 45 000 wins over the stored 12 000. With nothing stored, the 5 000
        // offset is used as given.
        verify(startPosition(EpisodePosition("e1", 12_000L, 60_000L), offsetMs = 45_000L)).play(any(), eq(identifier), eq(45_000L))
        verify(startPosition(null, offsetMs = 5_000L)).play(any(), eq(identifier), eq(5_000L))
    }
}

package com.global.podcasts.impl.views

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.playback_progress.domain.GetEpisodeProgressUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java8.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.kotlin.any
import org.mockito.kotlin.doAnswer
import org.mockito.kotlin.mock

/** The episode rows' progress: an episode of unknown (zero) length shows none, and the episodes bound after it still get theirs. */
class EpisodeProgressbarViewModelTest {

    private val positions = mock<EpisodePositionsRepository> {
        on { getEpisodePositionObservable(any()) } doAnswer { call ->
            val id = call.getArgument<String>(0)
            // As the stored positions do, it emits again on each change and never completes.
            Observable.just(Optional.ofNullable<EpisodePosition>(EpisodePosition(id, positionMs = 30_000).takeIf { id == "listened" })).concatWith(Observable.never())
        }
    }
    private val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val background = Schedulers.trampoline()
    }

    @Test
    fun anEpisodeOfUnknownLengthShowsNoProgressAndTheNextStillGetsItsOwn() {
        val viewModel = EpisodeProgressbarViewModel(GetEpisodeProgressUseCase(positions), schedulers)
        val shown = mutableMapOf<String, Int>()

        viewModel.bind("unknown-length", { shown[it.episodeId] = it.progress }, 0)
        viewModel.bind("listened", { shown[it.episodeId] = it.progress }, 120_000)

        assertEquals(mapOf("unknown-length" to 0, "listened" to 25), shown)
    }
}

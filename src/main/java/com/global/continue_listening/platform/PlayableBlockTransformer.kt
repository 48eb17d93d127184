/*
 * Loads the unfinished episodes on the background scheduler. An empty list gives an empty
 * Optional. Otherwise the result is a PlayableBlock whose item stream combines, for each episode,
 * its latest play state and progress, delivered on the main scheduler. Title, theme, identifier
 * and the other metadata are copied from the DTO, and the block's index is the page index it was
 * given.
 */
package com.global.continue_listening.platform

import com.global.continue_listening.domain.GetUnfinishedEpisodesUseCase
import com.global.continue_listening.domain.PlayableBlock
import com.global.continue_listening.domain.UnfinishedEpisode
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.platform.block.getFetchBeforePresentation
import com.global.layout.views.page.block.Block
import com.global.playback.domain.GetPlayStateUseCase
import com.global.playback.domain.Progress
import com.global.playback_progress.domain.GetEpisodeProgressUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Turns the playable block of the backend into a [PlayableBlock] of the unfinished episodes; with
 * none, the block is left out of the page.
 */
class PlayableBlockTransformer(
    private val getUnfinishedEpisodesUseCase: GetUnfinishedEpisodesUseCase,
    private val getPlayStateUseCase: GetPlayStateUseCase,
    private val getEpisodeProgressUseCase: GetEpisodeProgressUseCase,
    private val schedulerProvider: SchedulerProvider
) : BlockTransformer<PlayableBlock> {

    /**
     * combineLatest over one stream per episode emits nothing until every episode's play state and
     * progress have each emitted once; after that, any change re-emits the whole list in the
     * original order. For example, with three episodes, a progress tick on the second gives a new
     * list of three in which only that item differs. The cast is needed because the combiner
     * receives an untyped array. totalItems is fixed at the episode count of this load.
     */
    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> =
        getUnfinishedEpisodesUseCase()
            .subscribeOn(schedulerProvider.background)
            .map { episodes ->
                if (episodes.isEmpty()) Optional.empty()
                else Optional.of<Block>(
                    PlayableBlock(
                        items = Observable.combineLatest(episodes.map { playable(it) }) { items ->
                            items.map { it as PlayableUnfinishedEpisode }
                        }.observeOn(schedulerProvider.main),
                        totalItems = episodes.size,
                        theme = dto.theme,
                        title = dto.title,
                        subtitle = dto.subtitle,
                        identifier = dto.identifier,
                        fetchBeforePresentation = dto.getFetchBeforePresentation(),
                        timestamp = dto.timestamp,
                        dependsOn = dto.dependsOn,
                        index = pageIndex
                    )
                )
            }

    /**
     * Emits again whenever either the play state or the stored progress changes. The episode's own
     * duration is passed to the progress lookup, and Progress is built from the position's
     * positionMs and durationMs.
     */
    private fun playable(episode: UnfinishedEpisode): Observable<PlayableUnfinishedEpisode> =
        Observable.combineLatest(
            getPlayStateUseCase(episode.episode),
            getEpisodeProgressUseCase(episode.episode.episodeId, episode.episode.durationMs)
        ) { playState, position ->
            PlayableUnfinishedEpisode(episode, playState, Progress(position.positionMs, position.durationMs))
        }
}

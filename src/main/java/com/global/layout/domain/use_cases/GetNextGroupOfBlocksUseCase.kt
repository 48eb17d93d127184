package com.global.layout.domain.use_cases

import com.global.layout.domain.BlocksRepository
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.PlaceholderBlock
import com.global.layout.views.page.block.ShouldFetch
import io.reactivex.rxjava3.core.Single

/**
 * Fetches the next group of blocks that must be fetched before they are shown, from [index] on.
 * Returns a reducer, so the result can be applied to whatever list is current when it arrives.
 */
class GetNextGroupOfBlocksUseCase(
    private val blocksRepository: BlocksRepository,
    private val shouldFetchBeforePresenting: ShouldFetchBlockBeforePresentingUseCase,
    private val replaceBlocksHelper: ReplaceBlocksHelper
) {

    operator fun invoke(index: Int, items: List<Block>): Single<(List<Block>) -> Single<List<Block>>> =
        fetch(index, items, emptyList(), emptyMap())
            .map { (fetched, missingIds) ->
                { blocks: List<Block> ->
                    val missing = items.filter { it.identifier in missingIds }
                    // Missing placeholder blocks are removed; missing blocks of other kinds stay,
                    // marked as fetched so they are not requested again.
                    missing.filter { it !is PlaceholderBlock }.forEach { it.fetchBeforePresentation = ShouldFetch.ALREADY_FETCHED }
                    val kept = blocks.filterNot { it in missing && it is PlaceholderBlock }
                    Single.just(replaceBlocksHelper.replaceBlocksWithFetchedBlocks(kept, fetched))
                }
            }

    /**
     * Asks for at most [LOAD_MORE_OFFSET] blocks at or after [index] that still need fetching. When
     * none of a batch comes back, those are dropped and the next batch is tried; each round drops
     * at least one block, so this ends.
     */
    private fun fetch(
        index: Int,
        items: List<Block>,
        missingIds: List<String>,
        fetchedSoFar: Map<String, List<Block>>
    ): Single<Pair<Map<String, List<Block>>, List<String>>> {
        val toFetch = items.drop(index).filter { shouldFetchBeforePresenting(it) }.take(LOAD_MORE_OFFSET)
        if (toFetch.isEmpty()) return Single.just(fetchedSoFar to missingIds)
        val ids = toFetch.map { it.identifier }
        return blocksRepository.getBlocks(ids).flatMap { fetched ->
            if (fetched.isEmpty()) fetch(index, items.filterNot(toFetch::contains), missingIds + ids, fetchedSoFar)
            else Single.just(fetched to missingIds + ids.filterNot(fetched::containsKey))
        }
    }

    companion object {
        const val LOAD_MORE_OFFSET = 3
    }
}

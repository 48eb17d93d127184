package com.global.layout.domain.use_cases

import com.global.layout.domain.BlocksRepository
import com.global.layout.views.page.block.Block
import io.reactivex.rxjava3.core.Single

/**
 * Fetches these blocks again and puts the new ones in their place. Returns a reducer, so the
 * result can be applied to whatever list is current when it arrives.
 */
class RefreshBlocksUseCase(
    private val blocksRepository: BlocksRepository,
    private val replaceBlocksHelper: ReplaceBlocksHelper
) {

    operator fun invoke(refreshBlocks: List<Block>, blocks: List<Block>): Single<(List<Block>) -> Single<List<Block>>> =
        // With nothing to refresh, the reducer ignores its argument and yields the list passed in now.
        if (refreshBlocks.isEmpty()) Single.just { _: List<Block> -> Single.just(blocks) }
        else blocksRepository.getBlocks(refreshBlocks.map(Block::identifier)).map { fetched ->
            { newBlocks: List<Block> -> Single.just(replaceBlocksHelper.replaceBlocksWithFetchedBlocks(newBlocks, fetched)) }
        }
}

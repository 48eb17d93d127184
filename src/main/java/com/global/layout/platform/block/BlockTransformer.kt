package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Turns a block of the backend into the block of type T that the page shows; empty when the block
 * is left out.
 */
interface BlockTransformer<T : Block> {

    fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>>
}

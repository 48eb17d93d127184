package com.global.layout.platform.repositories

import com.global.guacamole.data.bff.layout.BaseBlockDTO
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.platform.block.BlockTransformerFactory
import com.global.layout.views.page.block.Block
import com.global.logger.api.android_logger.Logger
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Turns the backend's blocks into the page's blocks, in order, with the transformer registered for
 * each block type; a block without a type, of an unsupported type or that its transformer leaves
 * out is dropped, so one bad block does not fail the page.
 */
class TransformBlocksToDomain(private val blockTransformerFactory: BlockTransformerFactory) {

    operator fun invoke(dtos: List<BaseBlockDTO>, firstIndex: Int = 0): Single<List<Block>> {
        if (dtos.isEmpty()) return Single.just(emptyList())
        return Single.zip(dtos.mapIndexed { index, dto -> transform(dto, firstIndex + index) }) { optionals ->
            optionals.mapNotNull { (it as Optional<*>).orElse(null) as Block? }
        }
    }

    private fun transform(dto: BaseBlockDTO, pageIndex: Int): Single<Optional<Block>> {
        val blockDto = dto as? BlockDTO ?: return Single.just(Optional.empty())
        val type = dto.typeName ?: blockDto.type?.type ?: return Single.just(Optional.empty())
        val transformer = blockTransformerFactory.getBlockTransformer(type)
        if (transformer == null) {
            LOG.e("Unsupported block type: $type")
            return Single.just(Optional.empty())
        }
        return transformer.transform(blockDto, pageIndex)
    }

    private companion object {
        val LOG = Logger.FACTORY.create(TransformBlocksToDomain::class.java)
    }
}

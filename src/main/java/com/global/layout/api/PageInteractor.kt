package com.global.layout.api

import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.guacamole.data.bff.layout.BaseBlockDTO
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.layout.BlockResponseDTO
import com.global.guacamole.data.bff.layout.BlocksApi
import com.global.guacamole.data.bff.layout.BlocksRequestDTO
import com.global.guacamole.data.bff.layout.BlocksResponseDTO
import com.global.guacamole.data.bff.layout.PagesApi
import com.global.guacamole.data.bff.layout.PlaceholderDTO
import com.global.guacamole.utils.kotlin.extractValue
import com.global.guacamole.utils.kotlin.map
import com.global.layout.domain.use_cases.GetPersonalisationIdUseCase
import com.global.layout.platform.block.BlockTransformerFactory
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.PlaceholderBlock
import com.global.layout.views.page.block.ShouldFetch
import com.global.location.domain.GetGeolocationCoordinatesUseCase
import com.global.logger.api.android_logger.Logger
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * Builds page layouts from the pages API and fills placeholder blocks with content from the blocks
 * API, handing results back as RxJava Singles.
 */
internal class PageInteractor(
    private val pagesApi: PagesApi,
    private val blocksApi: BlocksApi,
    private val signInUserModel: ISignInUserModel,
    private val blockTransformerFactory: BlockTransformerFactory,
    private val getGeolocationCoordinatesUseCase: GetGeolocationCoordinatesUseCase,
    private val getPersonalisationIdUseCase: GetPersonalisationIdUseCase,
    private val getAudienceHeaderValueUseCase: GetAudienceIdHeaderValueUseCase
) {
    /**
     * The header string is passed as the page request's cache control value; Refresh sends the
     * no-cache directive.
     */
    enum class CallType(val header: String) {
        Refresh("no-cache"),
        Cached("")
    }

    fun getPage(
        pagePath: String,
        callType: CallType = CallType.Cached
    ): Single<PageBlocks> {
        // Personalisation and audience values are resolved from the page path when the call is
        // built, before subscription.
        return pagesApi.page(
            path = pagePath,
            cacheControl = callType.header,
            personalizationId = getPersonalisationIdUseCase.invoke(pagePath),
            audienceIdentifiers = getAudienceHeaderValueUseCase.invoke(pagePath)
        )
            .flatMap { pageData ->
                Single.zip(pageData.pages.mapIndexed(this::mapToBlock)) { optionals ->
                    PageBlocks(
                        pageData.refreshPeriod,
                        pageData.screenIdentifier,
                        blocks = keepNonEmptyBlocks(optionals)
                    )
                }
            }
    }

    /**
     * The zip combiner receives untyped values; each is cast back to Optional, and empty ones are
     * dropped while order is kept.
     */
    private fun keepNonEmptyBlocks(optionals: Array<Any>) =
        optionals.mapNotNull { (it as Optional<*>).orElse(null) as Block? }.toList()

    private fun mapToBlock(pageIndex: Int, dto: BaseBlockDTO): Single<Optional<Block>> {
        // A DTO without a type yields an empty Optional, so getPage and
        // replaceBlocksWithFetchedBlocks silently drop it.
        val blockType = dto.type ?: return Single.just(Optional.empty())
        val block = blockTransformerFactory.getBlockTransformer(blockType)
            ?.map {
                // Both branches look alike, but the smart cast gives the first call a BlockDTO
                // argument, so Kotlin can pick a different transform overload for it.
                if (dto is BlockDTO) it.transform(dto, pageIndex)
                else it.transform(dto, pageIndex)
            }
        return block
            ?: run {
                LOG.e("Unsupported block type: ${dto.type?.type}")
                Single.just(Optional.empty<Block>())
            }
    }

    /**
     * The request starts only after both the auth header and the geolocation have emitted, and the
     * geolocation is unwrapped before being sent.
     */
    fun getBlocks(placeholders: List<String>) =
        Single.zip(
            signInUserModel.gigyaAuthHeader,
            getGeolocationCoordinatesUseCase.invoke()
        ) { token, geolocation ->
            token to geolocation.extractValue()
        }
            .flatMap { (token, geolocation) ->
                blocksApi.blocks(
                    blocksRequest = BlocksRequestDTO(placeholders.map { PlaceholderDTO(it) }),
                    accessToken = token,
                    geolocation = geolocation
                )
            }
            // Any failure falls back to an empty response
            .onErrorResumeNext { Single.just(BlocksResponseDTO()) }

    /**
     * Walks the blocks in order and gives every resulting block a consecutive index. For example,
     * with [A, P, B] where P's group holds two blocks, A gets 0, P's two blocks get 1 and 2, and B
     * gets 3. A group with no blocks removes P entirely.
     */
    private fun replaceBlocksWithFetchedBlocks(
        blocks: List<Block>,
        blockResponses: List<BlockResponseDTO>
    ): Single<List<Block>> {
        var index = 0
        // List flatMap and map run eagerly, so index++ is applied in list order right away, before
        // any Single is subscribed.
        val newBlocks = blocks.flatMap { block ->
            val blockDtos = blockResponses
                .firstOrNull { it.identifier == block.identifier }
            return@flatMap if (blockDtos != null) {
                blockDtos
                    .blocks
                    .map { dto ->
                        mapToBlock(index++, dto).setBlockAsFetched()
                    }
            } else {
                block.index = index++
                return@flatMap listOf(Single.just(Optional.of(block)))
            }
        }
        // An empty list returns directly, because zip over no sources would not emit a list.
        if (newBlocks.isEmpty()) return Single.just(emptyList())
        return Single.zip(newBlocks) { keepNonEmptyBlocks(arrayOf(*it)) }
    }

    /**
     * Marking the block ALREADY_FETCHED makes shouldFetchBeforePresenting return false for it, so
     * it is not requested again.
     */
    private fun Single<Optional<Block>>.setBlockAsFetched() =
        map {
            Optional.ofNullable(
                it.orElse(null)?.apply { fetchBeforePresentation = ShouldFetch.ALREADY_FETCHED }
            )
        }

    /**
     * Fetches the next pending placeholders after index and returns a function that the caller
     * applies to its current block list later.
     */
    fun replaceBlock(
        index: Int,
        items: List<Block>
    ): Single<(List<Block>) -> Single<List<Block>>> {
        return getBlocks(index, items)
            .map { (blocksResponse, missingPlaceholderIds) ->
                { blocks: List<Block> ->
                    val potentialBlocksToBeReplaced = items.filter { item ->
                        missingPlaceholderIds.contains(item.identifier)
                    }
                    // Missing placeholders that are PlaceholderBlock are removed from the list,
                    // while other missing blocks stay but are marked fetched so they are not
                    // retried.
                    val blocksToBeReplaced = potentialBlocksToBeReplaced.filter {
                        it !is PlaceholderBlock
                    }
                    blocksToBeReplaced.forEach { it.fetchBeforePresentation = ShouldFetch.ALREADY_FETCHED }
                    val newBlocks = blocks.filter {
                        // Keeps every block except missing PlaceholderBlocks, comparing with
                        // contains and therefore with equals.
                        !(potentialBlocksToBeReplaced.contains(it) && !blocksToBeReplaced.contains(it))
                    }
                    replaceBlocksWithFetchedBlocks(newBlocks, blocksResponse.blockGroups)
                }
            }
    }

    fun refreshBlocks(
        refreshBlocks: List<Block>,
        blocks: List<Block>
    ): Single<(List<Block>) -> Single<List<Block>>> {
        // With nothing to refresh, the returned function ignores its argument and yields the
        // blocks captured here.
        return if (refreshBlocks.isEmpty()) {
            Single.just { _: List<Block> ->
                Single.just(blocks)
            }
        } else {
            // Unlike the index-based path, every refresh block is requested in one call, with no
            // batch limit and no shouldFetch filter.
            val placeholderIds = refreshBlocks.map(Block::identifier)
            getBlocks(placeholderIds)
                .map { blocksResponse ->
                    { newBlocks: List<Block> ->
                        replaceBlocksWithFetchedBlocks(newBlocks, blocksResponse.blockGroups)
                    }
                }
        }
    }

    private fun getBlocks(
        index: Int,
        items: List<Block>,
        missingPlaceholderIds: List<String> = emptyList()
    ): Single<Pair<BlocksResponseDTO, List<String>>> {
        // Takes at most LOAD_MORE_OFFSET fetchable blocks after index.
        val placeholdersToBeFetched = items.drop(index)
            .filter(::shouldFetchBeforePresenting)
            .take(LOAD_MORE_OFFSET)

        return if (placeholdersToBeFetched.isNotEmpty()) {
            getBlocks(placeholdersToBeFetched.map { it.identifier })
                .flatMap { blocksResponse ->
                    when {
                        // An empty response, which includes the fallback for a failed request,
                        // drops this batch and retries with the next one. For example, if blocks
                        // 3, 4 and 6 are pending from index 2 and the response is empty, they are
                        // recorded as missing and the next three pending blocks after index 2 are
                        // tried. Each round shrinks items, so the recursion ends.
                        blocksResponse.blockGroups.isEmpty() -> {
                            val newBlocks = items.filterNot(placeholdersToBeFetched::contains)
                            getBlocks(
                                index,
                                newBlocks,
                                missingPlaceholderIds + placeholdersToBeFetched.map { it.identifier }
                            )
                        }
                        else -> {
                            // Batch members that the response did not return are added to the
                            // missing ids.
                            val nonPresentedPlaceholders = placeholdersToBeFetched.filter { block ->
                                !blocksResponse.blockGroups.map { it.identifier }.contains(block.identifier)
                            }
                            Single.just(
                                blocksResponse to (
                                    missingPlaceholderIds +
                                        nonPresentedPlaceholders.map { it.identifier }
                                    )
                            )
                        }
                    }
                }
        } else {
            // When nothing is left to fetch, an empty response is returned together with the
            // accumulated missing ids.
            Single.just(BlocksResponseDTO() to missingPlaceholderIds)
        }
    }

    internal fun shouldFetchBeforePresenting(block: Block) =
        when (block.fetchBeforePresentation) {
            // This depends on the sign-in state at the time of the call, so the same block can be
            // fetched or skipped depending on login.
            ShouldFetch.WHEN_LOGGED_IN -> signInUserModel.isSignedIn
            ShouldFetch.NEVER,
            ShouldFetch.ALREADY_FETCHED -> false
            ShouldFetch.ALWAYS -> true
        }

    companion object {
        /**
         * The largest number of placeholders requested per batch in the index-based load path.
         */
        const val LOAD_MORE_OFFSET = 3
        /**
         * Used to log unsupported block types.
         */
        private val LOG = Logger.FACTORY.create(PageInteractor::class.java)
    }
}

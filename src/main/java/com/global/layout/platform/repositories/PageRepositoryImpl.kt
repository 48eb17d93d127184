/*
 * Loads a page by path, passing the personalisation and audience values through to PagesApi. It
 * transforms the page's blocks starting at index 0 and packs them, with the refresh period and
 * screen identifier, into PageBlocks. No error handling is applied here, so API or transform
 * failures reach the caller.
 */
package com.global.layout.platform.repositories

import com.global.guacamole.data.bff.layout.PagesApi
import com.global.layout.domain.PageBlocks
import com.global.layout.domain.PageRepository
import io.reactivex.rxjava3.core.Single

/**
 * Fetches a page from the BFF and turns its blocks into the page's blocks.
 */
class PageRepositoryImpl(
    private val pagesApi: PagesApi,
    private val transformBlocksToDomain: TransformBlocksToDomain
) : PageRepository {

    /**
     * Block indexes come from each block's position in page.pages, so dropped blocks leave gaps.
     * For example, with an empty hero followed by a carousel, only the carousel remains, and its
     * index is 1.
     */
    override fun getPage(
        path: String,
        personalisationId: String?,
        audienceIds: String?,
        multipleAudienceEnabled: String?
    ): Single<PageBlocks> =
        pagesApi.page(
            path = path,
            cacheControl = "",
            personalizationId = personalisationId,
            audienceIdentifiers = audienceIds,
            multipleAudienceEnabled = multipleAudienceEnabled
        ).flatMap { page ->
            transformBlocksToDomain(page.pages).map { blocks ->
                PageBlocks(page.refreshPeriod, page.screenIdentifier, blocks)
            }
        }
}

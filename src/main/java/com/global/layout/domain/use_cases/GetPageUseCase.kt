/*
 * Builds the request for one page: the path decides each personalisation and audience header
 * value, and the repository fetches the page with them.
 */
package com.global.layout.domain.use_cases

import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.choose_audience.api.domain.GetMultipleAudienceEnabledHeaderUseCase
import com.global.layout.domain.PageBlocks
import com.global.layout.domain.PageRepository
import io.reactivex.rxjava3.core.Single

/**
 * Loads a page of blocks with the personalisation and audience headers that belong to its path.
 */
class GetPageUseCase(
    private val pageRepository: PageRepository,
    private val getPersonalisationIdUseCase: GetPersonalisationIdUseCase,
    private val getAudienceIdHeaderValueUseCase: GetAudienceIdHeaderValueUseCase,
    private val getMultipleAudienceEnabledHeaderUseCase: GetMultipleAudienceEnabledHeaderUseCase
) {

    /**
     * The header values are computed as arguments when invoke is called, not when the Single is
     * subscribed. A Single that is held and subscribed later therefore sends the values from call
     * time.
     */
    operator fun invoke(path: String): Single<PageBlocks> =
        pageRepository.getPage(
            path = path,
            personalisationId = getPersonalisationIdUseCase(path),
            audienceIds = getAudienceIdHeaderValueUseCase(path),
            multipleAudienceEnabled = getMultipleAudienceEnabledHeaderUseCase(path)
        )
}

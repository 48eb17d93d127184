package com.global.choose_audience.api.domain

/**
 * The value of the audience id header for a page request, or null when none is sent.
 */
interface GetAudienceIdHeaderValueUseCase {
    operator fun invoke(pagePath: String): String?
}

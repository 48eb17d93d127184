package com.global.choose_audience.api.domain

/**
 * The audience ids to send with a page request, or null to send no header.
 */
interface GetAudienceIdHeaderValueUseCase {
    operator fun invoke(pagePath: String): String?
}

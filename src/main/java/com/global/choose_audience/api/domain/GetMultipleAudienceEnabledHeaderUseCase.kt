package com.global.choose_audience.api.domain

/**
 * The value of the multiple-audience header for a page request, or null when none is sent.
 */
interface GetMultipleAudienceEnabledHeaderUseCase {
    operator fun invoke(pagePath: String): String?
}

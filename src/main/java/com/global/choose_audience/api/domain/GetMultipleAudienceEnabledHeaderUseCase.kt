package com.global.choose_audience.api.domain

/**
 * Whether to tell the backend that several audiences may be picked, or null to send no header.
 */
interface GetMultipleAudienceEnabledHeaderUseCase {
    operator fun invoke(pagePath: String): String?
}

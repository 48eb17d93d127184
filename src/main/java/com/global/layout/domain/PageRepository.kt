package com.global.layout.domain

import io.reactivex.rxjava3.core.Single

interface PageRepository {

    /**
     * The page at [path] with its blocks; a null header value is not sent.
     */
    fun getPage(
        path: String,
        personalisationId: String?,
        audienceIds: String?,
        multipleAudienceEnabled: String?
    ): Single<PageBlocks>
}

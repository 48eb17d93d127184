package com.global.layout.domain

import com.global.layout.views.page.block.Block
import io.reactivex.rxjava3.core.Single

interface BlocksRepository {

    /**
     * The blocks that replace each of these placeholders, by identifier, marked as fetched. A
     * placeholder the backend left out has no entry, and any failure gives no entries at all.
     */
    fun getBlocks(identifiers: List<String>): Single<Map<String, List<Block>>>
}

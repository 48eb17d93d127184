package com.global.core.analytics.data

import java.io.Serializable

/**
 * Where a tap that opened a screen or started playback came from: the screen (primary) and the
 * block and item within it (secondary).
 */
data class ReferrerParameters(
    val primaryReferrer: PrimaryReferrer = PrimaryReferrer(),
    val secondaryReferrer: SecondaryReferrer = SecondaryReferrer(),
    val recommendationId: String? = null
) : Serializable {

    /**
     * The known parts as event properties; unknown parts are left out rather than sent as null.
     */
    fun toEventProperties(): List<Pair<String, Any?>> = listOfNotNull(
        primaryReferrer.screenUniversalLink?.let { PRIMARY_REFERRER to it },
        secondaryReferrer.blockId?.let { BLOCK_ID to it },
        secondaryReferrer.itemPositionInBlock?.let { ITEM_POSITION to it },
        secondaryReferrer.totalItemsInBlock?.let { TOTAL_ITEMS to it },
        secondaryReferrer.blockIndex?.let { BLOCK_INDEX to it },
        secondaryReferrer.totalBlockCount?.let { TOTAL_BLOCKS to it },
        recommendationId?.let { RECOMMENDATION_ID to it }
    )

    companion object {
        private const val PRIMARY_REFERRER = "primary_referrer"
        private const val BLOCK_ID = "block_id"
        private const val ITEM_POSITION = "item_position"
        private const val TOTAL_ITEMS = "total_items"
        private const val BLOCK_INDEX = "block_index"
        private const val TOTAL_BLOCKS = "total_blocks"
        private const val RECOMMENDATION_ID = "recommendation_id"

        @JvmField
        val empty = ReferrerParameters()
    }
}

/**
 * The screen the tap happened on, by its universal link.
 */
data class PrimaryReferrer(val screenUniversalLink: String? = null) : Serializable

/**
 * The block the tapped item sits in and the item's place in it.
 */
data class SecondaryReferrer(
    val blockId: String? = null,
    val itemPositionInBlock: Int? = null,
    val totalItemsInBlock: Int? = null,
    val blockIndex: Int? = null,
    val totalBlockCount: Int? = null
) : Serializable

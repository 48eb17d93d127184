/*
 * Carries the same show fields as PodcastShowsEntity plus a required count, which has no default
 * and must always be passed.
 */
package com.global.db.dao.podcast

import com.global.guacamole.download.CategoryItem
import com.global.guacamole.download.ShowType

/**
 * Equality and copy include count, so two summaries of the same show with different counts are
 * unequal.
 */
data class PodcastShowsSummary(

    val pkId: Long = 0,
    val scheduleShowId: Int = 0,
    val showId: String,
    val href: String? = null,
    val title: String,
    val author: String? = null,
    val showType: ShowType,
    var episodeImage: String,
    val description: String? = null,
    val categories: List<CategoryItem>? = null,
    val isSubscribed: Boolean = false,
    val count: Int

)

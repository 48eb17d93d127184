package com.global.db

import androidx.room.Embedded
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity

/**
 * One downloaded episode joined with its show; the show's columns carry a SHOW_ prefix in the
 * query.
 */
data class ShowDownload(
    @Embedded(prefix = "SHOW_") val show: PodcastShowsEntity,
    @Embedded val episode: PodcastEpisodesEntity,
)

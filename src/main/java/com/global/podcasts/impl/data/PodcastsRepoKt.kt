/*
 * Extension mappers turn remote podcast models into database entities for shows and episodes.
 */
package com.global.podcasts.impl.data

import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.podcasts.api.models.PodcastEpisodeSyncItem
import com.global.podcasts.impl.toDataCategoryItems
import java.util.Date

/**
 * Builds a fresh show row from a remote podcast with the show type fixed to PODCAST; PodcastsRepo
 * copies the stored pkId and isSubscribed onto it before comparing or writing.
 */
fun Podcast.toShowEntity(): PodcastShowsEntity {
    return PodcastShowsEntity(
            0L,
            -1,
            this.id,
            this.link.href,
            this.title,
            this.author,
            ShowType.PODCAST,
            this.imageUrl,
            this.description,
            this.categories.toDataCategoryItems(),
            this.isActive
    )
}

/**
 * Builds an episode row whose href is /podcasts/ plus the episode id, with both Date fields set to
 * the time of mapping, download state NONE, and empty strings or zeros for fields the sync item
 * lacks.
 */
fun PodcastEpisodeSyncItem.toPodcastEpisodeEntity(): PodcastEpisodesEntity {
    return PodcastEpisodesEntity(
            0L,
            0L,
            this.id,
            "/podcasts/" + this.id,
            Date(),
            this.title,
            this.author,
            this.description,
            false,
            0L,
            0L,
            this.pubDate,
            this.extendedPubDate,
            "",
            0L,
            DownloadState.NONE,
            Date(),
            "",
            this.imageUrl,
            "",
            false,
            "",
            LinkType.EPISODE
    )
}

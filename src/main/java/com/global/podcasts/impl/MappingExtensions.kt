/*
 * Converts between the podcast database entities, the download-side CategoryItem and the
 * network-layer Podcast, PodcastItem and Episode models. Category lists convert in both directions
 * using the same three fields, and toPodcast reuses toPodcastCategoryItems for a show's
 * categories. Episode entities become either a list of Podcast.EpisodesItem, which is then handed
 * to toPodcast, or a single Episode. Both episode mappings turn missing text into empty strings
 * and build a next-content link only when its href is present.
 */
package com.global.podcasts.impl

import com.global.core.FileUtils
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.download.CategoryItem
import com.global.guacamole.utils.time.TimeUtils
import com.global.podcasts.api.models.Episode
import java.text.SimpleDateFormat

/**
 * Copies each item field for field, keeping list order and size; toPodcastCategoryItems is the
 * reverse mapping.
 */
fun List<PodcastItem.CategoriesItem>.toDataCategoryItems(): List<CategoryItem> =
    this.map { categoryItem ->
        CategoryItem(
            name = categoryItem.name,
            slug = categoryItem.slug,
            link = categoryItem.link
        )
    }

fun List<CategoryItem>.toPodcastCategoryItems(): List<PodcastItem.CategoriesItem> =
    this.map { it.toPodcastCategoryItem() }

fun CategoryItem.toPodcastCategoryItem(): PodcastItem.CategoriesItem =
    PodcastItem.CategoriesItem(
        name = name,
        slug = slug,
        link = link
    )

fun PodcastShowsEntity.toPodcast(
    podcastEpisodeItems: List<Podcast.EpisodesItem>,
): Podcast = Podcast(
    copyright = "", author = this.author.orEmpty(),
    imageUrl = this.episodeImage,
    link = Link(
        href = href.orEmpty(),
        type = LinkType.PODCAST
    ),
    description = description.orEmpty(),
    id = showId,
    categories = categories?.toPodcastCategoryItems().orEmpty(),
    title = title,
    episodes = podcastEpisodeItems
)


/**
 * Each publish date is formatted from airtime with a new SimpleDateFormat per item, so no
 * formatter instance is shared between items or calls. The output is a two-digit day, the full
 * month name in the default locale and a four-digit year.
 */
fun List<PodcastEpisodesEntity>.toPodcastEpisodes(timeUtils: TimeUtils): List<Podcast.EpisodesItem> =
    this.map { podcastEpisodes ->
        Podcast.EpisodesItem(
            id = podcastEpisodes.episodeId,
            author = podcastEpisodes.author.orEmpty(),
            description = podcastEpisodes.description.orEmpty(),
            pubDate = SimpleDateFormat("dd MMMM yyyy").format(podcastEpisodes.airtime),
            title = podcastEpisodes.title,
            enclosureUrl = podcastEpisodes.filePath.orEmpty(),
            duration = timeUtils.parseTimestampToTime(podcastEpisodes.duration),
            imageUrl = podcastEpisodes.episodeImage,
            fileSize = FileUtils.getFileSize(podcastEpisodes.size),
            link = Link(
                href = podcastEpisodes.href.orEmpty(),
                type = LinkType.EPISODE
            ),
            isExplicit = podcastEpisodes.isExplicit,
            universalLink = podcastEpisodes.universalLink,
            nextContentLink = podcastEpisodes.nextContentLinkHref?.let { href ->
                Link(
                    href = href,
                    type = podcastEpisodes.nextContentLinkType
                )
            }
        )
    }


/**
 * Unlike toPodcastEpisodes, the publish date is the entity's stored pubDate text rather than a
 * formatted airtime, and filePath is passed through without an empty-string fallback.
 */
fun PodcastEpisodesEntity.toEpisode(timeUtils: TimeUtils): Episode =
    Episode(
        id = episodeId,
        title = title,
        description = description.orEmpty(),
        author = author.orEmpty(),
        enclosureUrl = filePath,
        duration = timeUtils.parseTimestampToTime(duration),
        imageUrl = episodeImage,
        pubDate = pubDate.orEmpty(),
        fileSize = FileUtils.getFileSize(size),
        link = Link(
            href = href.orEmpty(),
            type = LinkType.EPISODE
        ),
        isExplicit = isExplicit,
        universalLink = universalLink,
        nextContentLink = nextContentLinkHref?.let { href ->
            Link(
                href = href,
                type = nextContentLinkType
            )
        }
    )


fun PodcastShowsEntity.toPodcastObject(): Podcast =
    Podcast(
        id = showId,
        title = title,
        imageUrl = episodeImage,
        description = description.orEmpty(),
        author = author.orEmpty(),
        link = Link(
            href = href.orEmpty(),
            type = LinkType.PODCAST
        )
    )

/*
 * Maps backend podcast data into show detail list items, and episode items into playback stream
 * models. createAdapterItems builds the list the adapter renders in a fixed order. It starts with
 * one header and one chip row built from the categories. One episode item per backend episode
 * follows, in backend order, each carrying the show's id, title, author and ads flag.
 */
@file:JvmName("ShowDetailPresenterKt")

package com.global.podcasts.impl.views.showdetail

import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.utils.time.TimeUtils

/**
 * Playback always starts at offset 0 here; publishDate and playUrl fill the model's pubDate and
 * enclosureUrl.
 */
fun EpisodeItem.mapToStreamModel() =
        PodcastStreamModel(
            PodcastModel(
                id = id,
                showId = showId,
                showAuthor = showAuthor,
                title = title,
                showTitle = showTitle,
                pubDate = publishDate,
                extendedPubDate = extPublishDate,
                imageUrl = imageUrl,
                enclosureUrl = playUrl,
                hasAds = hasAds,
                offset = 0L,
                universalLink = universalLink,
                durationMs = durationMs,
                nextContentLink = nextContentLink
            )
        )

/**
 * The fifth field is a display string joining duration and fileSize with " / ", and duration is
 * also parsed to milliseconds by timeUtils.
 */
fun Podcast.EpisodesItem.mapToEpisodeListItem(showId: String, showTitle: String, showAuthor: String = "", hasAds: Boolean = false, timeUtils: TimeUtils): EpisodeItem {
    return EpisodeItem(
        id,
        showId,
        author,
        title,
        String.format("$duration / $fileSize"),
        pubDate,
        extendedPubDate,
        imageUrl,
        enclosureUrl,
        link,
        timeUtils.parseHoursAndMinutesDurationToMillis(this.duration),
        showTitle,
        showAuthor,
        fileSize,
        hasAds,
        universalLink,
        isExplicit,
        nextContentLink
    )
}

fun PodcastItem.CategoriesItem.mapToChipItem(): ChipItem {
    return ChipItem(
        title = name,
        link = link
    )
}

fun Podcast.createAdapterItems(imageTransitionName: String, timeUtils: TimeUtils): List<ShowAdapterItem> {
    val showItems = mutableListOf<ShowAdapterItem>()
    showItems.add(
        ShowHeaderItem(
            id = id,
            title = title,
            author = author,
            description = description,
            imageUrl = imageUrl,
            imageTransitionName = imageTransitionName
        )
    )
    // The chip row is added even when categories is empty, so header and chips always come before
    // the episodes.
    showItems.add(ChipListItem(categories.map { it.mapToChipItem() }))
    showItems.addAll(episodes.map { it.mapToEpisodeListItem(id, title, author, hasAds, timeUtils) })
    return showItems
}

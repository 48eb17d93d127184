/*
 * Converts API episode data into the domain Episode, copying each field by name and turning the
 * nested show into a domain Show; the JvmName keeps the Java-facing class name fixed.
 */
@file:JvmName("FetchPodcastEpisodeDataUseCaseImplKt")

package com.global.podcasts.impl.domain

import com.global.guacamole.data.bff.podcasts.EpisodeDTO
import com.global.guacamole.data.bff.podcasts.ShowDTO
import com.global.podcasts.api.models.Episode
import com.global.podcasts.api.models.Show

fun EpisodeDTO.toDomain(): Episode {
    return Episode(
        id = id,
        title = title,
        description = description,
        author = author,
        enclosureLength = enclosureLength,
        enclosureUrl = enclosureUrl,
        imageUrl = imageUrl,
        pubDate = pubDate,
        created = created,
        duration = duration,
        show = show.toDomain(),
        fileSize = fileSize,
        extendedPubDate = extendedPubDate,
        link = link,
        offsetMs = offsetMs,
        universalLink = universalLink,
        isExplicit = isExplicit,
        screenIdentifier = screenIdentifier,
        nextContentLink = nextContentLink,
    )
}

private fun ShowDTO.toDomain() = Show(
    id = id,
    title = title,
    imageUrl = imageUrl,
    link = link,
)

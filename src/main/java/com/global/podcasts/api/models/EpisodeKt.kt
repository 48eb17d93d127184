/*
 * Converts an Episode into a PodcastStreamModel by wrapping a PodcastModel that combines the
 * episode, its Show and values from the caller. JvmName makes Java callers see these functions on
 * a class named EpisodeKt.
 */
@file:JvmName("EpisodeKt")

package com.global.podcasts.api.models

import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.utils.time.TimeUtils

/**
 * showAuthor, hasAds and offset come from the caller, not from the episode's author or offsetMs;
 * timeUtils turns the duration text into milliseconds, and nextContentLink is passed on as it is,
 * possibly null.
 */
fun Episode.mapToStreamModel(
    showAuthor: String,
    hasAds: Boolean,
    offset: Long,
    timeUtils: TimeUtils
) = PodcastStreamModel(
    PodcastModel(
        id = this.id,
        showId = this.show.id,
        showAuthor = showAuthor,
        title = this.title,
        showTitle = this.show.title,
        pubDate = this.pubDate,
        extendedPubDate = this.extendedPubDate,
        imageUrl = this.imageUrl,
        enclosureUrl = this.enclosureUrl,
        hasAds = hasAds,
        offset = offset,
        universalLink = this.universalLink,
        durationMs = timeUtils.parseHoursAndMinutesDurationToMillis(this.duration),
        nextContentLink = this.nextContentLink
    ))

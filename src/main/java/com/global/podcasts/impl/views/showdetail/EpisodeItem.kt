/*
 * Holds one episode as a ShowAdapterItem: ids, display strings, media URLs, duration in
 * milliseconds and its navigation Link. nextContentLink may be null, and showAuthor, hasAds and
 * isExplicit have defaults.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.guacamole.data.bff.navigation.Link

data class EpisodeItem(
    val id: String,
    val showId: String,
    val author: String,
    val title: String,
    val meta: String,
    val publishDate: String,
    val extPublishDate: String,
    val imageUrl: String,
    val playUrl: String,
    val link: Link,
    val durationMs: Long,
    val showTitle: String,
    val showAuthor: String = "",
    val fileSize: String,
    val hasAds: Boolean = false,
    val universalLink: String,
    val isExplicit: Boolean = false,
    val nextContentLink: Link?
) : ShowAdapterItem(2)

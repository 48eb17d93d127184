/*
 * Flat set of string fields for one episode, each defaulting to empty.
 */
package com.global.podcasts.api.models

data class PodcastEpisodeSyncItem(
    val id: String = "",
    val showId: String = "",
    val author: String = "",
    val description: String = "",
    val pubDate: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val extendedPubDate: String = ""
)

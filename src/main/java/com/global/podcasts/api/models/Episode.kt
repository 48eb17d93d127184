/*
 * Podcast episode model where every field has a default (empty strings, zeros, false, a default
 * Show and Link, and a null nextContentLink), so it can be built with no arguments.
 */
package com.global.podcasts.api.models

import com.global.guacamole.data.bff.navigation.Link

/**
 * Date and duration fields stay raw strings here; mapToStreamModel turns duration into
 * milliseconds.
 */
data class Episode(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val author: String = "",
    val enclosureLength: Long = 0L,
    val enclosureUrl: String = "",
    val imageUrl: String = "",
    val pubDate: String = "",
    val created: Long = 0L,
    val duration: String = "",
    val show: Show = Show(),
    val fileSize: String = "",
    val extendedPubDate: String = "",
    val link: Link = Link(),
    val offsetMs: Long = 0L,
    val universalLink: String = "",
    val isExplicit: Boolean = false,
    val screenIdentifier: String = "",
    val nextContentLink: Link? = null
)

/*
 * Reduces an episode href to a bare id.
 */
package com.global.podcasts.impl.domain

const val EPISODES_PREFIX = "/episodes/"

/**
 * For example, "/episodes/abc" gives "abc". Any other string, including one that contains the
 * prefix later on, is returned unchanged.
 */
fun String.episodeHrefToId(): String =
    if (this.startsWith(EPISODES_PREFIX)) this.removePrefix(EPISODES_PREFIX)
    else this

/*
 * A category chip's label, target Link and page origin; only the link must be supplied.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.PodcastPageOrigin

data class ChipItem(
        val title: String = "",
        val link: Link,
        val origin: PodcastPageOrigin = PodcastPageOrigin.OTHER
)

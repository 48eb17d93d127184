/*
 * Bundles an episode with an optional image view, play-icon view and page origin.
 * referrerParameters is a var that starts as ReferrerParameters.empty, so it can change after
 * construction.
 */
package com.global.podcasts.impl.views.showdetail

import android.widget.ImageView
import com.global.core.analytics.data.ReferrerParameters
import com.global.navigation.links.PodcastPageOrigin

data class EpisodeInfo(val episode: EpisodeItem,
                       val image: ImageView? = null,
                       val playIcon: ImageView? = null,
                       val origin: PodcastPageOrigin? = null,
                       var referrerParameters: ReferrerParameters = ReferrerParameters.empty)

/*
 * Couples an EpisodeInfo with a ReferrerParameters value that is held separately from it.
 */
package com.global.podcasts.impl.views.showdetail

import com.global.core.analytics.data.ReferrerParameters

data class EpisodeInfoAnalyticsPair(val episodeInfo: EpisodeInfo, val referrerParameters: ReferrerParameters)

/*
 * Koin factory that builds PodcastUrlBuilder.Impl with the in-audio stream ads coordinator from
 * the scope; callers get the PodcastUrlBuilder type and no parameters are read.
 */
package com.global.podcasts.impl

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.podcasts.impl.playback.player.PodcastUrlBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastUrlBuilderFactory : Function2<Scope, ParametersHolder, PodcastUrlBuilder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PodcastUrlBuilder = PodcastUrlBuilder.Impl(
        inAudioStreamAdsCoordinator = scope.get<InAudioStreamAdsCoordinator>()
    )
}

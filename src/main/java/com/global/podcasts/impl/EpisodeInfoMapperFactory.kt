/*
 * Koin factory returning a new EpisodeInfoMapper, the link mapper for episode info paired with
 * analytics data.
 */
package com.global.podcasts.impl

import com.global.navigation.LinkMapper
import com.global.podcasts.impl.views.showdetail.EpisodeInfoAnalyticsPair
import com.global.podcasts.impl.views.showdetail.EpisodeInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EpisodeInfoMapperFactory: (Scope, ParametersHolder) -> LinkMapper<EpisodeInfoAnalyticsPair>{
    /**
     * Scope and parameters are ignored, so each request gets a fresh instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LinkMapper<EpisodeInfoAnalyticsPair> =
        EpisodeInfoMapper()
}

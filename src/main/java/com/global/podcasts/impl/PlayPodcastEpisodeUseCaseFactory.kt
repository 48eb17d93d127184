/*
 * Koin factory that provides episode playback as a PlayUseCase<PodcastEpisode>, built from the
 * downloads model and the stream multiplexer found in the scope; the passed parameters are not
 * read.
 */
package com.global.podcasts.impl

import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.playback.domain.PlayUseCase
import com.global.podcasts.api.models.PodcastEpisode
import com.global.podcasts.impl.domain.PlayPodcastEpisodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayPodcastEpisodeUseCaseFactory : Function2<Scope, ParametersHolder, PlayUseCase<PodcastEpisode>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayUseCase<PodcastEpisode> {
        // Returned under the generic PlayUseCase type, so callers depend only on that interface
        // and not on PlayPodcastEpisodeUseCase.
        return PlayPodcastEpisodeUseCase(
            downloadsModel = scope.get<IDownloadsModel>(),
            multiplexer = scope.get<IStreamMultiplexer>()
        )
    }
}

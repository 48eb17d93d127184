/*
 * Koin definition callback that lets the bean built from FetchPodcastEpisodeDataUseCaseImpl also
 * be resolved by asking for FetchPodcastEpisodeDataUseCase.
 */
package com.global.podcasts.impl

import com.global.podcasts.api.domain.FetchPodcastEpisodeDataUseCase
import com.global.podcasts.impl.domain.FetchPodcastEpisodeDataUseCaseImpl
import org.koin.core.definition.BeanDefinition

internal object FetchPodcastEpisodeDataSecondaryTypes : Function1<BeanDefinition<FetchPodcastEpisodeDataUseCaseImpl>, Unit> {
    override fun invoke(
        definition: BeanDefinition<FetchPodcastEpisodeDataUseCaseImpl>
    ) {
        // Appends to the existing set instead of replacing it, so any secondary types already
        // registered on this definition are kept.
        definition.secondaryTypes = definition.secondaryTypes + listOf(
            FetchPodcastEpisodeDataUseCase::class
        )
    }
}

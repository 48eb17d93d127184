/*
 * Koin definition option that also binds PodcastSubscriptionModelImpl to the
 * PodcastSubscriptionsModel interface, so lookups by either type resolve it.
 */
package com.global.podcasts.impl

import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.podcasts.impl.data.PodcastSubscriptionModelImpl
import org.koin.core.definition.BeanDefinition

internal object SubscriptionModelSecondaryTypes : (BeanDefinition<PodcastSubscriptionModelImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<PodcastSubscriptionModelImpl>) {
        // It appends rather than replaces, which keeps any secondary types bound earlier.
        definition.secondaryTypes =
            definition.secondaryTypes + PodcastSubscriptionsModel::class
    }
}

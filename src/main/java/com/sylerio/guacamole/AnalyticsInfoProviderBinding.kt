/*
 * Adds IAnalyticsInfoProvider as a secondary type on the Koin bean definition for
 * AnalyticsInfoProvider, so requests for either type resolve to the same definition.
 */
package com.sylerio.guacamole

import com.global.core.advertising.IAnalyticsInfoProvider
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider
import org.koin.core.definition.BeanDefinition

internal object AnalyticsInfoProviderBinding : (BeanDefinition<AnalyticsInfoProvider>) -> Unit {

    override fun invoke(definition: BeanDefinition<AnalyticsInfoProvider>) {
        definition.apply {
            secondaryTypes += IAnalyticsInfoProvider::class
        }
    }
}

/*
 * Gives the Koin definition of BrandedServicesProvider IBrandedServicesProvider as a secondary
 * type, so consumers asking for the interface get that bean.
 */
package com.sylerio.guacamole

import com.global.corecontracts.brand.IBrandedServicesProvider
import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import org.koin.core.definition.BeanDefinition

internal object BrandedServicesProviderBinding : (BeanDefinition<BrandedServicesProvider>) -> Unit {

    override fun invoke(definition: BeanDefinition<BrandedServicesProvider>) {
        definition.apply {
            secondaryTypes += IBrandedServicesProvider::class
        }
    }
}

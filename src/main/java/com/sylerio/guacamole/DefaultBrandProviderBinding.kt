/*
 * Lets a BrandProvider request in Koin resolve to the DefaultBrandProvider bean by adding
 * BrandProvider to its secondary types.
 */
package com.sylerio.guacamole

import com.global.guacamole.brand.BrandProvider
import com.sylerio.guacamole.brand.DefaultBrandProvider
import org.koin.core.definition.BeanDefinition

internal object DefaultBrandProviderBinding : (BeanDefinition<DefaultBrandProvider>) -> Unit {

    override fun invoke(definition: BeanDefinition<DefaultBrandProvider>) {
        definition.apply {
            secondaryTypes += BrandProvider::class
        }
    }
}

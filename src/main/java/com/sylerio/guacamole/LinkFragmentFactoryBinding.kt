/*
 * Adds LinkFragmentFactory as a secondary type on the Koin definition of LinkFragmentFactoryImpl,
 * so code depending on the interface receives the implementation.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.behaviors.navigation.LinkFragmentFactory
import com.sylerio.guacamole.behaviors.navigation.LinkFragmentFactoryImpl
import org.koin.core.definition.BeanDefinition

internal object LinkFragmentFactoryBinding :
    (BeanDefinition<LinkFragmentFactoryImpl>) -> Unit {

    override fun invoke(definition: BeanDefinition<LinkFragmentFactoryImpl>) {
        definition.apply {
            secondaryTypes += LinkFragmentFactory::class
        }
    }
}

/*
 * Registers MainFragmentFactory as a secondary type on the MainFragmentFactoryImpl Koin
 * definition, so resolving the interface yields the implementation bean.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.main.views.MainFragmentFactory
import com.sylerio.guacamole.main.views.MainFragmentFactoryImpl
import org.koin.core.definition.BeanDefinition

internal object MainFragmentFactoryBinding :
    (BeanDefinition<MainFragmentFactoryImpl>) -> Unit {

    override fun invoke(definition: BeanDefinition<MainFragmentFactoryImpl>) {
        definition.apply {
            secondaryTypes += MainFragmentFactory::class
        }
    }
}

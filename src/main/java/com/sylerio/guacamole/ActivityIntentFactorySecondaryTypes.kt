/*
 * Adds ActivityIntentFactory to the secondary types of the ActivityIntentFactoryImpl bean
 * definition, so Koin can also resolve that implementation when the interface is requested.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.behaviors.navigation.ActivityIntentFactory
import com.sylerio.guacamole.behaviors.navigation.ActivityIntentFactoryImpl
import org.koin.core.definition.BeanDefinition

internal object ActivityIntentFactorySecondaryTypes : (BeanDefinition<ActivityIntentFactoryImpl>) -> Unit {
    override fun invoke(definition: BeanDefinition<ActivityIntentFactoryImpl>) {
        definition.secondaryTypes += ActivityIntentFactory::class
    }
}

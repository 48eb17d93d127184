/*
 * Adds DataStoreFactory to the secondary types of the DataStoreFactoryImpl bean, so requests for
 * the interface resolve to it; existing secondary types are kept.
 */
package com.sylerio.guacamole

import com.global.core.storage.DataStoreFactoryImpl
import com.global.guacamole.storage.DataStoreFactory
import org.koin.core.definition.BeanDefinition

internal val dataStoreFactoryImplBinding: Function1<BeanDefinition<DataStoreFactoryImpl>, Unit> = {
    it.secondaryTypes = it.secondaryTypes + DataStoreFactory::class
}

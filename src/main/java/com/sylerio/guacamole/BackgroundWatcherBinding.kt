/*
 * Registers IBackgroundWatcher as a secondary type on the Koin definition of BackgroundWatcher, so
 * the interface resolves to that bean.
 */
package com.sylerio.guacamole

import com.global.core.BackgroundWatcher
import com.global.core.IBackgroundWatcher
import org.koin.core.definition.BeanDefinition

internal object BackgroundWatcherBinding : (BeanDefinition<BackgroundWatcher>) -> Unit {
    override fun invoke(definition: BeanDefinition<BackgroundWatcher>) {
        definition.apply {
            secondaryTypes += IBackgroundWatcher::class
        }
    }
}

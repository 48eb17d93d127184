package com.sylerio.guacamole.live_restart.injection

import com.global.guacamole.brand.BrandData
import com.global.guacamole.utils.data.putIfAbsent
import com.sylerio.guacamole.injection.InjectorProvider

/**
 * Provides Injector for the live restart in android environments, one per brand.
 *
 * Makes use of the [InjectorProvider]
 */
object LiveRestartInjectorProvider {

    /**
     * Keyed by brand id; entries are never removed, so each component lives as long as the
     * process.
     */
    private val injectors = HashMap<Int, LiveRestartForegroundComponent>()

    /**
     * Gets the injector if it exists already.  Creates a new one otherwise.
     *
     * @param brandData The brand data for which the injector is required.
     * @return The injector for the given brand data.
     */
    fun getInjector(brandData: BrandData): LiveRestartForegroundComponent {
        // The factory runs only on the first request for a brand id; later calls return the cached
        // component.
        return injectors.putIfAbsent (brandData.id) {
            InjectorProvider.getBrandInjector(brandData)
                .createLiveRestartForegroundComponent(LiveRestartForegroundModule())
        }
    }
}

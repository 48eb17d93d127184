package com.sylerio.guacamole.live.injection

import com.global.guacamole.brand.BrandData
import com.global.guacamole.utils.data.putIfAbsent
import com.sylerio.guacamole.injection.InjectorProvider

/**
 * Provides the live playbar injector, one per brand, built on the brand's injector of
 * [InjectorProvider].
 */
object LiveInjectorProvider {

    private val injectors = HashMap<Int, LiveForegroundComponent>()

    fun getInjector(brandData: BrandData): LiveForegroundComponent =
        injectors.putIfAbsent(brandData.id) {
            InjectorProvider.getBrandInjector(brandData).createLiveForegroundComponent(LiveForegroundModule())
        }
}

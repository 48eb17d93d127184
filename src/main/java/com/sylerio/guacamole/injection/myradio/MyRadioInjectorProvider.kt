package com.sylerio.guacamole.injection.myradio

import com.global.guacamole.brand.BrandData
import com.global.guacamole.utils.data.putIfAbsent
import com.sylerio.guacamole.injection.InjectorProvider

/**
 * Provides the MyRadio playbar injector, one per brand, built on the brand's injector of
 * [InjectorProvider].
 */
object MyRadioInjectorProvider {

    private val injectors = HashMap<Int, MyRadioForegroundComponent>()

    fun getInjector(brandData: BrandData): MyRadioForegroundComponent =
        injectors.putIfAbsent(brandData.id) {
            InjectorProvider.getBrandInjector(brandData).createMyRadioForegroundComponent(MyRadioForegroundModule())
        }
}

/*
 * Hands out per-brand service holders through a synchronized map lookup; getLiveTracklistModel
 * goes through the same lookup, so asking for the model first also builds and injects the holder.
 */
package com.sylerio.guacamole.playback.service

import com.global.corecontracts.brand.IBrandedServicesProvider
import com.global.corecontracts.playback.ILiveTracklistModel
import com.global.guacamole.brand.BrandData
import com.sylerio.guacamole.injection.InjectorProvider

/**
 * Keeps one BrandedServices per brand id, injected from the brand's background graph when first
 * asked for.
 */
class BrandedServicesProvider : IBrandedServicesProvider {

    private val services = mutableMapOf<Int, BrandedServices>()

    /**
     * Synchronized so that concurrent first calls for one id build and inject a single instance.
     */
    @Synchronized
    fun getBrandedServices(brandData: BrandData): BrandedServices =
        services.getOrPut(brandData.id) {
            BrandedServices(brandData).also { InjectorProvider.getBackgroundBrandInjector(brandData).inject(it) }
        }

    override fun getLiveTracklistModel(brandData: BrandData): ILiveTracklistModel =
        getBrandedServices(brandData).mLiveTracklistModel
}

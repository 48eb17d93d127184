package com.global.corecontracts.brand

import com.global.guacamole.brand.BrandData
import com.global.guacamole.storage.InterProcessPersistentBoolean
import com.global.guacamole.storage.InterProcessPersistentInteger
import com.global.guacamole.storage.PersistentString

/**
 * Settings kept per brand, readable from the player process too.
 */
interface IBrandPreferences {

    fun getHdAudioEnabled(brandId: Int): InterProcessPersistentBoolean

    fun getHdAudioEnabled(brand: BrandData): InterProcessPersistentBoolean = getHdAudioEnabled(brand.id)

    /**
     * The universal id of the localisation (regional station) chosen for the brand.
     */
    fun getLocalizationUniversalId(brand: BrandData): PersistentString

    /**
     * The id of the localisation chosen for the brand.
     */
    fun getLocalizationId(brand: BrandData): InterProcessPersistentInteger
}

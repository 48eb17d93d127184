package com.sylerio.guacamole.preferences

import android.content.Context
import com.global.corecontracts.brand.IBrandPreferences
import com.global.guacamole.brand.BrandData
import com.global.guacamole.storage.IInterProcessStorage
import com.global.guacamole.storage.InterProcessPersistentBoolean
import com.global.guacamole.storage.InterProcessPersistentInteger
import com.global.guacamole.storage.PersistentString
import com.sylerio.guacamole.storage.InterProcessStorage
import com.sylerio.guacamole.storage.TrayReader
import org.koin.java.KoinJavaComponent

/**
 * The per-brand settings, in the "brand_preferences" storage (its legacy Tray items are moved in
 * through [trayReader]); one key per brand id. Opened on first use; Koin must hold the app's
 * context by then.
 */
class BrandPreferences(private val trayReader: TrayReader) : IBrandPreferences {

    private val storage: IInterProcessStorage by lazy {
        InterProcessStorage(KoinJavaComponent.get(Context::class.java), STORAGE_NAME, trayReader)
    }

    override fun getHdAudioEnabled(brandId: Int) =
        InterProcessPersistentBoolean(storage, "HD_AUDIO_ENABLED_$brandId", false)

    override fun getLocalizationUniversalId(brand: BrandData) =
        PersistentString(storage, "LOCALIZATION_UNIVERSAL_ID_${brand.id}")

    override fun getLocalizationId(brand: BrandData) =
        InterProcessPersistentInteger(storage, "LOCALIZATION_ID_${brand.id}", NO_LOCALIZATION)

    private companion object {
        const val STORAGE_NAME = "brand_preferences"
        // LocalizationModel.NO_LOCALIZATION: no localisation chosen yet.
        const val NO_LOCALIZATION = -1
    }
}

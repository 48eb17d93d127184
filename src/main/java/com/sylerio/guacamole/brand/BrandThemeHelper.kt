package com.sylerio.guacamole.brand

import com.global.corecontracts.brand.BrandResourcesProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Keeps the app's shared BrandResourcesProvider, built on first use over the brand preferences and
 * the resource provider that Koin holds.
 */
object BrandThemeHelper : KoinComponent {

    private val shared by lazy { BrandResourcesProvider(get(), get()) }

    fun getProvider(): BrandResourcesProvider = shared
}

package com.global.corecontracts.brand

import com.global.core.IResourceProvider

/**
 * Gives the resources of the brand kept in the brand preferences. The app builds one per
 * injection (Koin) or takes the shared one from BrandThemeHelper.
 */
class BrandResourcesProvider(
    private val iBrandPreferences: IBrandPreferences,
    private val resourceProvider: IResourceProvider
)

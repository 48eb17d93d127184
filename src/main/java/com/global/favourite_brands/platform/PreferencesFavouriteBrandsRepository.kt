/*
 * Keeps a device-local flag, in preferences, recording that the user has chosen favourite
 * stations.
 */
package com.global.favourite_brands.platform

import com.global.favourite_brands.domain.FavouriteBrandsRepository
import com.global.guacamole.storage.Preferences

class PreferencesFavouriteBrandsRepository(private val preferences: Preferences) : FavouriteBrandsRepository {

    override fun hasChosenFavouriteBrands(): Boolean = preferences.hasChosenFavouriteBrands.get()

    /**
     * This class only ever sets the flag to true; nothing here clears it.
     */
    override fun setChosenFavouriteBrands() = preferences.hasChosenFavouriteBrands.put(true)
}

package com.global.favourite_brands.domain

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * Opens the favourite stations screen in [mode].
 */
class FavouriteBrandsLink(val mode: FavouriteBrandsMode) : Link(), Serializable

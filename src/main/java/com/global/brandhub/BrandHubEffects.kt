package com.global.brandhub

import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.bff.navigation.Link

/**
 * Where the brand hub leads.
 */
sealed class BrandHubEffects : Link() {
    /** A MyRadio stream of the brand's station started: show the MyRadio screen. */
    data class GoToMyRadio(val brand: BrandData, val stationId: Int) : BrandHubEffects()
}

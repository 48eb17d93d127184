package com.global.brandhub.hubitem

import com.global.guacamole.brand.BrandData

/**
 * Turns the stations' brands into the brand hub's pages, in the same order.
 */
class BrandDataToBrandHubItemMapper {
    fun map(brands: List<BrandData>): List<BrandHubItem> = brands.map(::BrandHubItem)
}

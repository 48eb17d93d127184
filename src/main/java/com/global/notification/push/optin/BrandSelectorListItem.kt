/*
 * One brand entry in the opt-in grid: its brand data, image URL and an enabled flag that defaults
 * to false.
 */
package com.global.notification.push.optin

import com.global.guacamole.brand.BrandData

data class BrandSelectorListItem(
    var brandData: BrandData,
    var imageUrl: String,
    var enabled: Boolean = false
)

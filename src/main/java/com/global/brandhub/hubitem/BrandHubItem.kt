package com.global.brandhub.hubitem

import com.global.guacamole.brand.BrandData

/**
 * One page of the brand hub carousel: a station brand.
 */
data class BrandHubItem(val brandData: BrandData)

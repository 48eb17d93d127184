package com.sylerio.guacamole.brand

import com.global.guacamole.brand.AppBrand
import com.global.guacamole.brand.BrandProvider

/**
 * The brand of the multi-brand app: Global, with no brand id of its own.
 */
class DefaultBrandProvider : BrandProvider {
    override val appBrand: AppBrand = AppBrand.Global

    override fun brandId(): Int = -1
}

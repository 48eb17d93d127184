package com.sylerio.guacamole.brand

import com.global.guacamole.brand.AppBrand
import com.global.guacamole.brand.BrandProvider

/**
 * The brand of this build: the multi-brand Global app, which has no single station brand id.
 */
class DefaultBrandProvider : BrandProvider {
    override val appBrand: AppBrand = AppBrand.Global

    override fun brandId(): Int = -1
}

package com.global.guacamole.brand

/**
 * The brand of this app build. brandId() is -1 for the multi-brand app.
 */
interface BrandProvider {
    val appBrand: AppBrand

    fun brandId(): Int
}

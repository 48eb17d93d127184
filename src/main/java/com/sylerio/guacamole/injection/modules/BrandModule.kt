package com.sylerio.guacamole.injection.modules

import com.global.guacamole.brand.BrandData
import com.global.guacamole.injection.scopes.BrandScope

import dagger.Module
import dagger.Provides

/**
 * The brand of one BrandComponent: every injection of BrandData in it receives this one.
 */
@Module
class BrandModule(private val brandData: BrandData) {

    @BrandScope
    @Provides
    fun provideBrandData(): BrandData = brandData
}

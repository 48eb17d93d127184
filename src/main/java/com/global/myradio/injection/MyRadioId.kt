package com.global.myradio.injection

import com.global.guacamole.brand.BrandData

/**
 * Names one brand's MyRadio. Two ids for the same brand id are equal, so caches keyed by it keep
 * one entry per brand.
 */
class MyRadioId private constructor(val brandData: BrandData) {

    override fun equals(other: Any?): Boolean = other is MyRadioId && other.brandData.id == brandData.id

    override fun hashCode(): Int = brandData.id

    override fun toString(): String = "MyRadioId(${brandData.id})"

    companion object {
        @JvmStatic
        fun fromBrand(brandData: BrandData): MyRadioId = MyRadioId(brandData)
    }
}

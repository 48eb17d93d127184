package com.global.guacamole.brand

import com.global.guacamole.data.services.GigyaFeatureDTO
import java.io.Serializable

/**
 * A radio brand as the stations service describes it. Brands sort by sortOrder, the order of the
 * station picker.
 */
data class BrandData(
    override val id: Int,
    val parentUniversalId: String?,
    val brandName: String,
    val serviceId: Int,
    override val universalId: String,
    val theme: String?,
    val subTheme: String?,
    val selectorLogoUrl: String,
    val sortOrder: Int,
    val fullImage: String?,
    val gigya: GigyaFeatureDTO?
) : IBrand, Serializable, Comparable<BrandData> {

    val title: String
        get() = brandName

    override fun compareTo(other: BrandData): Int = sortOrder.compareTo(other.sortOrder)
}

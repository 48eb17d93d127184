package com.global.core.analytics

import android.os.Bundle

import com.global.guacamole.brand.IBrand

private const val BRAND_ID_PROPERTY = "brand_id"

/**
 * Adds the brand that an event belongs to, and returns the same bundle.
 */
fun Bundle.topUpWithBrand(brand: IBrand): Bundle = apply {
    putString(BRAND_ID_PROPERTY, brand.universalId)
}

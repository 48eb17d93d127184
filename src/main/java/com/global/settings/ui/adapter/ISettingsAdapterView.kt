/*
 * Combines the general and brand-label view contracts and adds setData for brand lists.
 */
package com.global.settings.ui.adapter

import com.global.guacamole.brand.BrandData

interface ISettingsAdapterView : IGeneralSettingsView, IBrandSettingsLabelView {
    fun setData(brandData: List<BrandData>)
}

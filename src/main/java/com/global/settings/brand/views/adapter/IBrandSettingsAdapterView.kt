package com.global.settings.brand.views.adapter

import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.IBrandSpecificSettingsView

/**
 * The brand settings list: the station's own settings on top, then its legal links.
 */
interface IBrandSettingsAdapterView : IBrandSpecificSettingsView {
    fun setLegalLinks(legalLinkDTOs: List<WebPageAsset>)
}

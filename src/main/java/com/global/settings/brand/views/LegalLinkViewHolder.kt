/*
 * Renders one legal link row, showing the asset's name and reporting taps on the row to the
 * listener together with the bound asset.
 */
package com.global.settings.brand.views

import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.adapter.BrandSettingsAdapter
import com.global.settings.databinding.LegalRowBinding

class LegalLinkViewHolder(
    val binding: LegalRowBinding,
    listener: BrandSettingsViewListener?
) : BrandSettingsAdapter.ViewHolder(binding, listener) {
    override fun bind(link: WebPageAsset) {
        super.bind(link)
        // The click listener is replaced on each bind, so a recycled row reports the asset it
        // currently shows.
        binding.root.setOnClickListener { listener?.onLinkClicked(link) }
        binding.name.text = link.name
    }
}

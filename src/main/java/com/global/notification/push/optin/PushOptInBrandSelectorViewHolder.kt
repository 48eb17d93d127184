/*
 * Binds one brand row to a list item, showing its icon and keeping its switch and the item's
 * enabled flag in step.
 */
package com.global.notification.push.optin

import androidx.recyclerview.widget.RecyclerView
import com.global.notification.databinding.BrandSelectorRowBinding

class PushOptInBrandSelectorViewHolder(private val binding: BrandSelectorRowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(topic: BrandSelectorListItem) {
        binding.imageBrandIcon.setUrl(topic.imageUrl)
        // Detach the old listener first, so setting isChecked on a reused row does not write into
        // the previously bound item.
        binding.switchButton.setOnCheckedChangeListener(null)
        binding.switchButton.isChecked = topic.enabled
        binding.switchButton.setOnCheckedChangeListener { _, checked ->
            topic.enabled = checked
        }
    }
}

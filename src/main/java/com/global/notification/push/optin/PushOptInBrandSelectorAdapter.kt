/*
 * Inflates one row per brand item and binds the item at each position into its view holder; the
 * row count is the list size.
 */
package com.global.notification.push.optin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.notification.databinding.BrandSelectorRowBinding

/**
 * The station tiles of the push brand selector; the switches write into [items].
 */
class PushOptInBrandSelectorAdapter : RecyclerView.Adapter<PushOptInBrandSelectorViewHolder>() {

    var items: List<BrandSelectorListItem> = emptyList()
        set(value) {
            field = value
            // Replacing the list redraws every row, since no per-item change is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PushOptInBrandSelectorViewHolder(BrandSelectorRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PushOptInBrandSelectorViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}

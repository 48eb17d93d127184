/*
 * Sealed base, so every show detail holder shares one generic bind entry point.
 */
package com.global.podcasts.impl.views.showdetail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

sealed class ShowViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun <T : ShowAdapterItem> bind(item: T)
}

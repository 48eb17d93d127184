package com.global.layout.views

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a plain list of items: [set] replaces the whole list and redraws it.
 */
abstract class RecyclerListAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()

    open fun set(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun get(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size
}

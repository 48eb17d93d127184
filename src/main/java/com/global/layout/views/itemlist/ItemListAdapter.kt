/*
 * Shows a list of ListItem rows in ItemViewHolders; every holder gets the same click subject and
 * list type, so all taps reach one stream tagged with this list's type.
 */
package com.global.layout.views.itemlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.global.layout.databinding.ViewListItemBinding
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The rows of an item list; taps go to itemClicks with the list's type.
 */
class ItemListAdapter(
    private val itemClicks: PublishSubject<ClickedListItemData>,
    private val itemListTypes: ItemListTypes?
) : RecyclerView.Adapter<ItemViewHolder>() {

    private var items: List<ListItem> = emptyList()

    fun setItems(items: List<ListItem>) {
        this.items = items
        // Redraws every row on each call, because nothing compares the old list with the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ViewListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        itemClicks,
        itemListTypes
    )

    /**
     * The row's position goes to the holder along with its item.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position], position)
}

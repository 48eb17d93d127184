/*
 * Lays out a social block's items as buttons in a grid, each labelled with its item's title. A tap
 * on a button sends a link action for that item's link on itemClicks. The grid's layout manager is
 * set once in init. Each bind sets the block title and a fresh adapter over the block's items.
 */
package com.global.layout.views.page.block.social

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.action.UserAction
import com.global.layout.databinding.SocialItemViewBinding
import com.global.layout.databinding.SocialViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.SocialBlock
import com.global.layout.views.page.item.BlockItem
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A social row: its title and a button for each social network, which opens the network's link.
 */
class SocialViewHolder(
    private val binding: SocialViewBinding,
    private val itemClicks: PublishSubject<UserAction>,
    @Suppress("unused") private val scrollEvents: PublishSubject<PageScrollEvent>
) : GenericViewHolder<SocialBlock>(binding) {

    init {
        // SPAN_COUNT columns fill two buttons per row. For example, five items take three rows,
        // and the last row holds one button.
        binding.socialGrid.layoutManager = GridLayoutManager(binding.root.context, SPAN_COUNT)
    }

    override fun bind(item: SocialBlock) {
        binding.blockTitle.text = item.title
        // Replacing the adapter on each bind drops the previous block's items and click handlers
        // when the row is recycled.
        binding.socialGrid.adapter = SocialItemsAdapter(item.items)
    }

    private inner class SocialItemsAdapter(private val items: List<BlockItem>) :
        RecyclerView.Adapter<SocialItemsAdapter.ItemHolder>() {

        inner class ItemHolder(val binding: SocialItemViewBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(SocialItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            holder.binding.socialButton.text = item.title
            // This sends a LinkAction carrying only the item's link, not a click action with the
            // block's identifier and position as the other block rows do.
            holder.binding.socialButton.setOnClickListener { itemClicks.onNext(TapAction.LinkAction(item.link)) }
        }
    }

    private companion object {
        const val SPAN_COUNT = 2
    }
}

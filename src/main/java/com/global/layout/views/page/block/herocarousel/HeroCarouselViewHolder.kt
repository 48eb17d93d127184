/*
 * Binds a hero block to a horizontal list whose adapter turns each tap into a click action on
 * itemClicks. A companion map keeps one LayoutStateHolder per block identifier, and every instance
 * of this class shares it. bind swaps that holder in, so a recycled row shows the block it now
 * holds at that block's own position. When a scroll comes to rest, the listener writes the layout
 * manager's state into the current holder and sends a PageScrollEvent with the first visible
 * position.
 */
package com.global.layout.views.page.block.herocarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.action.UserAction
import com.global.core.utils.view.load
import com.global.layout.databinding.HeroCarouselItemViewBinding
import com.global.layout.databinding.HeroCarouselSectionBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.actions.TapAction
import com.global.layout.views.custom.LayoutStateHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.HeroCarousel
import com.global.layout.views.page.item.ItemClickAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A hero row of the classic page: large pictures side by side under the block's title. Like the
 * carousel row, it keeps each block's scroll position and reports where the user scrolled it to.
 */
class HeroCarouselViewHolder(
    private val binding: HeroCarouselSectionBinding,
    private val itemClicks: PublishSubject<UserAction>,
    private val scrollEvents: PublishSubject<PageScrollEvent>
) : GenericViewHolder<HeroCarousel>(binding) {

    companion object {
        /**
         * Shared by every holder, and nothing here removes entries, so a block's saved state
         * outlives the row that showed it. Two blocks with the same identifier would share one
         * entry.
         */
        private val layoutStates = mutableMapOf<String, LayoutStateHolder>()
    }
    /**
     * Stands in until the first bind replaces it with the block's shared holder. The scroll
     * listener always writes into whichever holder is current.
     */
    private var layoutState = LayoutStateHolder()
    /**
     * Null until the first bind. While it is null, the scroll listener returns without saving or
     * reporting anything.
     */
    private var block: HeroCarousel? = null

    init {
        binding.heroRecycler.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.heroRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Changes into dragging or settling are skipped, so each gesture reports once, at
                // its resting position.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val block = this@HeroCarouselViewHolder.block ?: return
                // Saved into the holder that bind fetched from the shared map, so the position
                // comes back the next time this block is bound.
                layoutState.savedState = recyclerView.layoutManager?.onSaveInstanceState()
                // The cast holds because init installs a LinearLayoutManager. The position is -1
                // when no item is visible.
                val firstShown = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // For example, a hero block at page index 3, scrolled so its fifth item is first
                // on screen, sends index 3, its title, "hero" and 4.
                scrollEvents.onNext(PageScrollEvent(block.index, block.title, "hero", firstShown))
            }
        })
    }

    override fun bind(item: HeroCarousel) {
        block = item
        binding.heroSectionTitle.text = item.title
        // The see-all link is hidden for every hero block.
        binding.heroSeeAll.visibility = android.view.View.GONE
        // A new adapter on each bind keeps the block it was made with, so its click handlers
        // always name the block now shown.
        binding.heroRecycler.adapter = HeroItemsAdapter(item)
        // getOrPut makes the holder on a block's first bind and returns the same one on later
        // binds.
        layoutState = layoutStates.getOrPut(item.identifier) { LayoutStateHolder() }
        binding.heroRecycler.setLayoutStateHolder(layoutState)
    }

    private inner class HeroItemsAdapter(private val block: HeroCarousel) :
        RecyclerView.Adapter<HeroItemsAdapter.ItemHolder>() {

        inner class ItemHolder(val itemBinding: HeroCarouselItemViewBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(HeroCarouselItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = block.items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val blockItem = block.items[position]
            holder.itemBinding.heroItemImage.load(blockItem.imageUrl)
            holder.itemBinding.root.contentDescription = blockItem.title
            holder.itemBinding.root.setOnClickListener {
                // The click carries the item, the block's identifier, the item's position and the
                // block's full item list.
                itemClicks.onNext(TapAction.ClickAction(ItemClickAction(blockItem, block.identifier, position, block.items)))
            }
        }
    }
}

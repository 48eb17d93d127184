/*
 * Binds a Carousel block into a titled horizontal list. Scroll states live in a companion map
 * keyed by block identifier and shared by every holder, so a recycled row takes up the state of
 * whichever carousel it now shows. When scrolling settles, the holder saves the layout state and
 * emits a PageScrollEvent with the first visible card.
 */
package com.global.layout.views.page.block.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.action.UserAction
import com.global.layout.databinding.CarouselViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.custom.LayoutStateHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Carousel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A carousel row of the classic page: its title and its items side by side. The row keeps each
 * carousel's scroll position, so a recycled row comes back where it was, and reports where the
 * user scrolled it to.
 */
class CarouselViewHolder(
    private val binding: CarouselViewBinding,
    private val itemClicks: PublishSubject<UserAction>,
    private val scrollEvents: PublishSubject<PageScrollEvent>
) : GenericViewHolder<Carousel>(binding) {

    companion object {
        /**
         * Static, so it outlives single holders; an identifier gets its entry on its first bind.
         */
        private val layoutStates = mutableMapOf<String, LayoutStateHolder>()
    }
    /**
     * Replaced on each bind with the map's entry for the current block, so the scroll listener
     * writes into that carousel's state.
     */
    private var layoutState = LayoutStateHolder()
    /**
     * Null until the first bind; scroll stops before then are ignored.
     */
    private var block: Carousel? = null

    init {
        // Set once per holder and kept across binds. The cast in the scroll listener relies on
        // this being a LinearLayoutManager.
        binding.carouselRecycler.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.carouselRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling comes to rest, so a drag or fling is reported once and
                // not at every state change.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val block = this@CarouselViewHolder.block ?: return
                // Writes into the holder taken from the map, so the position stays after the row
                // is recycled.
                layoutState.savedState = recyclerView.layoutManager?.onSaveInstanceState()
                val firstShown = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Tags the event "carousel". firstShown can be RecyclerView.NO_POSITION (-1) when
                // no card is laid out.
                scrollEvents.onNext(PageScrollEvent(block.index, block.title, "carousel", firstShown))
            }
        })
    }

    override fun bind(item: Carousel) {
        block = item
        binding.carouselTitle.text = item.title
        // Always hides "see all" in this row.
        binding.seeAll.visibility = android.view.View.GONE
        // Makes a new adapter on each bind, because an adapter's items cannot change.
        binding.carouselRecycler.adapter = CarouselItemsAdapter(item.identifier, item.items, itemClicks)
        // Reuses the state stored for this identifier, or makes an empty one the first time. It is
        // handed to the recycler after the new adapter is set.
        layoutState = layoutStates.getOrPut(item.identifier) { LayoutStateHolder() }
        binding.carouselRecycler.setLayoutStateHolder(layoutState)
    }
}

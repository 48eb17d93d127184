package com.global.layout.views.page.block.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import com.global.action.UserAction
import com.global.layout.databinding.CarouselViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.custom.LayoutStateHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Carousel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A carousel row of the classic page: its title and its items side by side. The row keeps each
 * carousel's scroll position while the page scrolls, so a recycled row comes back where it was.
 */
class CarouselViewHolder(
    private val binding: CarouselViewBinding,
    private val itemClicks: PublishSubject<UserAction>,
    scrollEvents: PublishSubject<PageScrollEvent>
) : GenericViewHolder<Carousel>(binding) {

    private val layoutStates = mutableMapOf<String, LayoutStateHolder>()
    private var layoutState = LayoutStateHolder()

    init {
        binding.carouselRecycler.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        scrollEvents.subscribe {
            layoutState.savedState = binding.carouselRecycler.layoutManager?.onSaveInstanceState()
        }
    }

    override fun bind(item: Carousel) {
        binding.carouselTitle.text = item.title
        binding.seeAll.visibility = android.view.View.GONE
        binding.carouselRecycler.adapter = CarouselItemsAdapter(item.identifier, item.items, itemClicks)
        layoutState = layoutStates.getOrPut(item.identifier) { LayoutStateHolder() }
        binding.carouselRecycler.setLayoutStateHolder(layoutState)
    }
}

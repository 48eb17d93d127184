/*
 * Shows a stack block's items in a two-column grid through the carousel's CarouselItemsAdapter, so
 * the items bind as a carousel row's do. The grid's layout manager is built once, and each bind
 * replaces the adapter.
 */
package com.global.layout.views.page.block.stack

import androidx.recyclerview.widget.GridLayoutManager
import com.global.action.UserAction
import com.global.layout.databinding.StackViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Stack
import com.global.layout.views.page.block.carousel.CarouselItemsAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A stack row of the classic page: its title and its items, two to a row.
 */
class StackViewHolder(
    private val binding: StackViewBinding,
    private val itemClicks: PublishSubject<UserAction>,
    @Suppress("unused") private val scrollEvents: PublishSubject<PageScrollEvent>
) : GenericViewHolder<Stack>(binding) {

    init {
        binding.blockGrid.layoutManager = GridLayoutManager(binding.root.context, 2)
    }

    override fun bind(item: Stack) {
        binding.blockTitle.text = item.title
        // A new adapter per bind, given the block identifier, its items and itemClicks, so nothing
        // from a previously bound block stays.
        binding.blockGrid.adapter = CarouselItemsAdapter(item.identifier, item.items, itemClicks)
    }
}

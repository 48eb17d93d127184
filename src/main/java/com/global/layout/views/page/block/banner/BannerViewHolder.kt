/*
 * Binds a Banner block into a row that shows its picture and uses the item title as the content
 * description. A tap pushes a click action for the banner's item onto the shared itemClicks
 * subject.
 */
package com.global.layout.views.page.block.banner

import com.global.core.utils.view.load
import com.global.action.UserAction
import com.global.layout.databinding.BannerViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.Banner
import com.global.layout.views.page.item.ItemClickAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A banner row: its picture, which opens the banner's item when tapped.
 */
class BannerViewHolder(
    private val binding: BannerViewBinding,
    private val itemClicks: PublishSubject<UserAction>
) : GenericViewHolder<Banner>(binding) {

    /**
     * Runs on each bind, and setOnClickListener replaces the previous listener, so a reused holder
     * never fires an old banner's tap.
     */
    override fun bind(item: Banner) {
        binding.bannerImage.load(item.item.imageUrl)
        binding.bannerCard.contentDescription = item.item.title
        binding.bannerCard.setOnClickListener {
            // Sends index 0 and a one-item list because a banner has exactly one item. The
            // identifier sent is the banner block's own.
            itemClicks.onNext(TapAction.ClickAction(ItemClickAction(item.item, item.identifier, 0, listOf(item.item))))
        }
    }
}

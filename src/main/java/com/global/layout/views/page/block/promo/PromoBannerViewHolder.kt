/*
 * Binds a promo banner block: it loads the image of its single item and labels the card with that
 * item's title for accessibility. A tap on the card posts a click action on itemClicks.
 */
package com.global.layout.views.page.block.promo

import com.global.action.UserAction
import com.global.core.utils.view.load
import com.global.layout.databinding.PromotionBannerViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.PromoBanner
import com.global.layout.views.page.item.ItemClickAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A promo banner row: its picture, which opens the banner's item when tapped.
 */
class PromoBannerViewHolder(
    private val binding: PromotionBannerViewBinding,
    private val itemClicks: PublishSubject<UserAction>
) : GenericViewHolder<PromoBanner>(binding) {

    override fun bind(item: PromoBanner) {
        binding.promotionBannerImage.load(item.item.imageUrl)
        binding.promotionBannerCard.contentDescription = item.item.title
        binding.promotionBannerCard.setOnClickListener {
            // The banner is sent as a one-item list, so the index is always 0 and the list holds
            // only that item.
            itemClicks.onNext(TapAction.ClickAction(ItemClickAction(item.item, item.identifier, 0, listOf(item.item))))
        }
    }
}

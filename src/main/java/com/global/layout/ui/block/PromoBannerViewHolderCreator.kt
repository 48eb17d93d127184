/*
 * Builds a promo banner view holder from an inflated layout and hands it the click subject given
 * to the factory; the third factory argument is unused.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import com.global.layout.databinding.PromotionBannerViewBinding
import com.global.layout.views.page.block.promo.PromoBannerViewHolder

internal object PromoBannerViewHolderCreator: BlockViewHolderCreator{

    override val createViewHolder: CreateViewHolder = { parent, itemClicks, _ ->
        val binding = PromotionBannerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        PromoBannerViewHolder(binding, itemClicks)
    }

}

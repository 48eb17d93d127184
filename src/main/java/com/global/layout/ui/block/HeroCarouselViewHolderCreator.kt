/*
 * Creates hero carousel view holders by inflating HeroCarouselSectionBinding and passing it, with
 * both the click and scroll-event subjects, to HeroCarouselViewHolder. It follows the carousel
 * creator but uses its own layout.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.databinding.HeroCarouselSectionBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.herocarousel.HeroCarouselViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

object HeroCarouselViewHolderCreator : BlockViewHolderCreator {
    /**
     * Each call inflates a new binding, so holders never share views. Only the subjects passed in
     * are shared.
     */
    override val createViewHolder: (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*> =
        { parent: ViewGroup,
          itemClicks: PublishSubject<UserAction>,
          scrollEvents: PublishSubject<PageScrollEvent> ->
            val binding = HeroCarouselSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeroCarouselViewHolder(binding, itemClicks, scrollEvents)
        }
}

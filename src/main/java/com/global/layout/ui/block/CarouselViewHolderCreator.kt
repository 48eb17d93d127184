/*
 * Creates carousel view holders from CarouselViewBinding. Unlike the banner and block-container
 * creators, it forwards both the click subject and the page scroll-event subject to
 * CarouselViewHolder.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.databinding.CarouselViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.carousel.CarouselViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

object CarouselViewHolderCreator : BlockViewHolderCreator {
    /**
     * Inflating with attachToRoot false uses the parent only for layout params. The same two
     * subjects passed in reach every holder built.
     */
    override val createViewHolder: (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*> =
        { parent: ViewGroup,
          itemClicks: PublishSubject<UserAction>,
          scrollEvents: PublishSubject<PageScrollEvent> ->
            val binding = CarouselViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CarouselViewHolder(binding, itemClicks, scrollEvents)
        }
}

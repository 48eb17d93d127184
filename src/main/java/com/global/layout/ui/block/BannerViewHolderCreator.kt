/*
 * Builds banner view holders by inflating BannerViewBinding against the parent and passing that
 * binding, with the click subject, to BannerViewHolder.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.databinding.BannerViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.banner.BannerViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

object BannerViewHolderCreator : BlockViewHolderCreator {
    /**
     * The scroll-event subject is discarded, so banner holders get no scroll events. Passing false
     * as attachToRoot lets the parent supply layout params while the view stays unattached.
     */
    override val createViewHolder: (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*> =
        { parent: ViewGroup,
          itemClicks: PublishSubject<UserAction>,
          _: PublishSubject<PageScrollEvent> ->
            val binding = BannerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BannerViewHolder(binding, itemClicks)
        }
}

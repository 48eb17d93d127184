/*
 * Wraps a ThemedBlock renderer in a view holder factory. Each call inflates a fresh
 * ComposeViewBinding and passes it, the click subject and the renderer to
 * BlockContainerViewHolder.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.ThemedBlock
import com.global.layout.views.page.block.compose.views.BlockContainerViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * One renderer instance is held and given to every holder this creator makes. T limits it to
 * ThemedBlock subtypes.
 */
class BlockContainerViewHolderCreator<T : ThemedBlock>(private val renderer: BlockRenderer<T>) :
    BlockViewHolderCreator {
    /**
     * Scroll events are ignored, and each call inflates a new, unattached view.
     */
    override val createViewHolder: (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*> =
        { parent: ViewGroup,
          itemClicks: PublishSubject<UserAction>,
          _: PublishSubject<PageScrollEvent> ->
            val binding = ComposeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BlockContainerViewHolder(binding, itemClicks, renderer)
        }
}

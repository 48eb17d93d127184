/*
 * Builds view holders for blocks drawn through a NoFrameBlockRenderer. The renderer is passed,
 * with a fresh ComposeViewBinding and the click subject, to NoFrameBlockContainerViewHolder.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.compose.views.NoFrameBlockContainerViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Unlike BlockContainerViewHolderCreator, T only needs to be a Block, not a ThemedBlock. Renderers
 * such as HiddenBlockRenderer fit here.
 */
class NoFrameBlockContainerViewHolderCreator<T : Block>(private val renderer: NoFrameBlockRenderer<T>) :
    BlockViewHolderCreator {

    /**
     * The scroll-event subject is ignored. One renderer is shared by every holder this creator
     * builds, while each gets its own unattached inflated view.
     */
    override val createViewHolder: (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*> =
        { parent: ViewGroup,
          itemClicks: PublishSubject<UserAction>,
          _: PublishSubject<PageScrollEvent> ->
            val binding =
                ComposeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NoFrameBlockContainerViewHolder(binding, itemClicks, renderer)
        }
}

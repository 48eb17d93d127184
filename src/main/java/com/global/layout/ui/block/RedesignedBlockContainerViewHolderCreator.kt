/*
 * Generic factory that inflates a Compose-hosting layout and wraps it in a container view holder
 * together with the click subject and the renderer given at construction.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.views.page.block.ContainerBlock
import com.global.layout.views.page.block.compose.views.RedesignedBlockContainerViewHolder

class RedesignedBlockContainerViewHolderCreator<T : ContainerBlock>(private val renderer: RedesignedBlockRenderer<T>) : RedesignedBlockViewHolderCreator {

    /**
     * Every holder this creator builds shares the one renderer instance, so all of them draw
     * blocks of type T the same way.
     */
    override val createViewHolder: CreateViewHolder = { parent, itemClicks, _ ->
        val binding = ComposeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        RedesignedBlockContainerViewHolder(binding, itemClicks, renderer)
    }
}

package com.global.layout.views.page.block.compose.views

import com.global.layout.databinding.EmptyBlockViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.block.Block

/**
 * The empty row of a block whose content has not been fetched yet.
 */
class EmptyBlockViewHolder(binding: EmptyBlockViewBinding) : GenericViewHolder<Block>(binding) {
    override fun bind(item: Block) = Unit
}

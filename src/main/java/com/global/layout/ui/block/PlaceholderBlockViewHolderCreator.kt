/*
 * Builds the view holder for a block slot that shows an empty layout; the click subject and the
 * third factory argument are both ignored.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import com.global.layout.databinding.EmptyBlockViewBinding
import com.global.layout.views.page.block.compose.views.EmptyBlockViewHolder

internal object PlaceholderBlockViewHolderCreator : BlockViewHolderCreator {

    override val createViewHolder: CreateViewHolder = { parent, _, _ ->
        val binding = EmptyBlockViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        EmptyBlockViewHolder(binding)
    }
}

/*
 * Shows a spinner centred in a ComposeView for the loading-more row. LoadingMoreBlock carries no
 * data, so bind never reads it.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.block.LoadingMoreBlock

/**
 * A spinner under the last shown block while the next blocks are fetched.
 */
class LoadingMoreBlockViewHolder(private val binding: ComposeViewBinding) : GenericViewHolder<LoadingMoreBlock>(binding) {

    init {
        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // detaches, so a row that scrolls off and back keeps its composition.
        binding.composeRootView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * Sets the content again on every bind, and every bind draws the same spinner.
     */
    override fun bind(item: LoadingMoreBlock) {
        binding.composeRootView.setContent {
            // The 16dp padding keeps the spinner off the row edges, and Center puts it in the
            // middle of the full width.
            Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

package com.global.layout.views.page.block.compose.views

import androidx.compose.ui.platform.ViewCompositionStrategy
import com.global.action.UserAction
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.ui.block.NoFrameBlockRenderer
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.block.Block
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Wrapper for block views created with Compose that do not contain any container logic.
 * Provides a solution to the disposing of ComposeView issue.
 */
class NoFrameBlockContainerViewHolder<T: Block>(
    private val binding: ComposeViewBinding,
    private val itemClicks: PublishSubject<UserAction>,
    private val renderer: NoFrameBlockRenderer<T>
) : GenericViewHolder<T>(binding) {
    init {
        // Set before bind calls setContent, so the composition survives window detach and is
        // disposed only with the view tree's lifecycle.
        binding.composeRootView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind(item: T) {
        // Replaces any content from an earlier bind.
        binding.composeRootView.setContent {
            renderer.Render(item, itemClicks)
        }
    }
}

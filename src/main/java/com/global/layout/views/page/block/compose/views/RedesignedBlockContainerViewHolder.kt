package com.global.layout.views.page.block.compose.views

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.global.action.UserAction
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.ui.block.RedesignedBlockRenderer
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.block.ContainerBlock
import com.global.layout.views.page.block.compose.model.mapToBlockContainerParams
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Wrapper for block views created with Compose that use the redesigned block container. This viewholder provides two features:
 * * Handles disposing of compose views.  See: [ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed]
 * as well as an explanation of what the problem is
 * * Mapping the incoming Block objects to BlockContainer Params to house all the block container logic.
 */
class RedesignedBlockContainerViewHolder<T: ContainerBlock>(
    private val binding: ComposeViewBinding,
    private val itemClicks: PublishSubject<UserAction>,
    private val renderer: RedesignedBlockRenderer<T>
) : GenericViewHolder<T>(binding) {

    /**
     * The same state object is provided on every bind, so attachment status carries across rebinds
     * and readers recompose when it changes.
     */
    private val viewAttachmentStatus = mutableStateOf(ViewAttachmentStatus.ATTACHED)

    init {
        // Must precede setContent. It keeps the composition across window detach and disposes it
        // when the view tree's lifecycle is destroyed.
        this.binding.composeRootView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind(item: T) {
        // Computed outside the composable lambda, so recomposition does not repeat the mapping.
        val mappedParams = item.mapToBlockContainerParams(itemClicks)

        binding.composeRootView.setContent {
            CompositionLocalProvider(LocalViewAttachment provides viewAttachmentStatus){
                RedesignedBlockContainer(mappedParams) {
                    renderer.Render(item, itemClicks)
                }
            }
        }
    }

    fun onAttach(){
        viewAttachmentStatus.value = ViewAttachmentStatus.ATTACHED
    }

    fun onDetach(){
        // Only changes what LocalViewAttachment readers see. The composition itself is not
        // disposed.
        viewAttachmentStatus.value = ViewAttachmentStatus.DETACHED
    }
}

package com.global.layout.views.page.block.compose.views

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.global.action.UserAction
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.ui.block.BlockRenderer
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.block.ThemedBlock
import com.global.layout.views.page.block.compose.BlockContainer
import com.global.layout.views.page.block.compose.model.mapToBlockContainerParams
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Wrapper for block views created with Compose.  This viewholder provides two features:
 * * Handles disposing of compose views.  See: [ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed]
 * as well as an explanation of what the problem is
 * * Mapping the incoming Block objects to BlockContainer Params to house all the block container logic.
 */
class BlockContainerViewHolder<T: ThemedBlock>(
    private val binding: ComposeViewBinding,
    private val itemClicks: PublishSubject<UserAction>,
    private val renderer: BlockRenderer<T>
) : GenericViewHolder<T>(binding) {

    /**
     * Held as state and reused across binds, so composables reading LocalViewAttachment recompose
     * when onAttach or onDetach flips it. Starts as ATTACHED.
     */
    private val viewAttachmentStatus = mutableStateOf(ViewAttachmentStatus.ATTACHED)

    init {
        // Set once, before any setContent. The composition then survives window detach while
        // scrolling and is disposed when the view tree's lifecycle is destroyed.
        this.binding.composeRootView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind(item: T) {
        // Mapped outside setContent so this runs once per bind, not on every recomposition.
        val mappedParams = item.mapToBlockContainerParams(itemClicks)

        binding.composeRootView.setContent {
            CompositionLocalProvider(LocalViewAttachment provides viewAttachmentStatus){
                BlockContainer(mappedParams) {
                    renderer.Render(item, itemClicks)
                }
            }
        }
    }

    fun onAttach(){
        viewAttachmentStatus.value = ViewAttachmentStatus.ATTACHED
    }

    fun onDetach(){
        viewAttachmentStatus.value = ViewAttachmentStatus.DETACHED
    }
}

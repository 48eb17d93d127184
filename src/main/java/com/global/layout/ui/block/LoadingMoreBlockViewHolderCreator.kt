/*
 * Creates the loading-more view holder. It inflates the ComposeViewBinding layout and builds
 * LoadingMoreBlockViewHolder from the binding alone.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.databinding.ComposeViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.compose.views.LoadingMoreBlockViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

object LoadingMoreBlockViewHolderCreator : BlockViewHolderCreator {
    /**
     * Both subjects are discarded, so this holder is never given the click or scroll subjects. The
     * view is inflated unattached, and the parent only provides layout params.
     */
    override val createViewHolder: (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*> =
        { parent: ViewGroup,
          _: PublishSubject<UserAction>,
          _: PublishSubject<PageScrollEvent> ->
            val binding = ComposeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingMoreBlockViewHolder(binding)
        }
}

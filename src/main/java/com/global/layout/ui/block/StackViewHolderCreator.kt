/*
 * A singleton BlockViewHolderCreator for stacks. Its factory lambda inflates StackViewBinding for
 * the given parent and builds a StackViewHolder that holds the caller's click and scroll-event
 * subjects.
 */
package com.global.layout.ui.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.databinding.StackViewBinding
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import com.global.layout.views.page.block.stack.StackViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

object StackViewHolderCreator : BlockViewHolderCreator {
    /**
     * Each call inflates a fresh binding, so no two holders share views. The false flag keeps the
     * inflated view out of the parent while still using the parent for layout params.
     */
    override val createViewHolder: (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*> =
        { parent, itemClicks, scrollEvents ->
            StackViewHolder(
                binding = StackViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClicks = itemClicks,
                scrollEvents = scrollEvents
            )
        }
}

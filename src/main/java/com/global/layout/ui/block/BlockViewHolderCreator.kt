package com.global.layout.ui.block

import android.view.ViewGroup
import com.global.action.UserAction
import com.global.layout.views.GenericViewHolder
import com.global.layout.views.page.PageScrollEvent
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Builds a row for the given parent, with the page's click and scroll streams.
 */
typealias CreateViewHolder = (ViewGroup, PublishSubject<UserAction>, PublishSubject<PageScrollEvent>) -> GenericViewHolder<*>

/**
 * Builds the rows of one kind of block on the classic page.
 */
interface BlockViewHolderCreator {
    val createViewHolder: CreateViewHolder
}

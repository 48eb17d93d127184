package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Draws the content of a block of type T inside the classic block container; taps go to
 * itemClicks.
 */
interface BlockRenderer<T> {

    @Composable
    fun Render(block: T, itemClicks: PublishSubject<UserAction>)
}

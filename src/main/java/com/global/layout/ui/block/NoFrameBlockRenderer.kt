package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Draws a block of type T on its own, without a block container; taps go to itemClicks.
 */
interface NoFrameBlockRenderer<T> {

    @Composable
    fun Render(block: T, itemClicks: PublishSubject<UserAction>)
}

package com.global.layout.ui.block

import androidx.compose.runtime.Composable
import com.global.action.UserAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Draws the content of a block of type T inside the redesigned block container; taps go to
 * itemClicks.
 */
interface RedesignedBlockRenderer<T> {

    @Composable
    fun Render(block: T, itemClicks: PublishSubject<UserAction>)
}

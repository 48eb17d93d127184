/*
 * Connects ErrorBlock to the redesigned block rendering by mapping each block to ErrorBlockParams
 * through the injected mapper and drawing the result with RedesignedErrorBlockContent.
 */
package com.global.error_block.ui

import androidx.compose.runtime.Composable

import com.global.action.UserAction
import com.global.error_block.domain.ErrorBlock
import com.global.error_block.ui.mapper.ErrorLayoutMapper
import com.global.layout.ui.block.BlockRenderer
import com.global.layout.ui.block.RedesignedBlockRenderer

import io.reactivex.rxjava3.subjects.PublishSubject

class RedesignedErrorBlockRenderer(
    private val mapper: ErrorLayoutMapper
) : BlockRenderer<ErrorBlock>, RedesignedBlockRenderer<ErrorBlock> {

    @Composable
    override fun Render(block: ErrorBlock, itemClicks: PublishSubject<UserAction>) {
        // The lambda given to the mapper forwards each value it receives to itemClicks through
        // onNext.
        RedesignedErrorBlockContent(mapper.mapToErrorBlockParams(block) { itemClicks.onNext(it) })
    }
}

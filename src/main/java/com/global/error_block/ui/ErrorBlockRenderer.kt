/*
 * Draws an error block in Compose. The mapper turns the block into params whose tap handler pushes
 * each TapAction into the shared itemClicks subject. The view's click wraps the button's link in a
 * LinkAction and hands it to that handler.
 */
package com.global.error_block.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.global.action.UserAction
import com.global.error_block.R
import com.global.error_block.domain.ErrorBlock
import com.global.error_block.ui.mapper.ErrorLayoutMapper
import com.global.layout.ui.block.BlockRenderer
import com.global.layout.views.actions.TapAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The error block of the classic layout: [ErrorView] with the block's button, which emits the
 * button's link. A block without a button shows only its texts.
 */
class ErrorBlockRenderer(
    private val errorLayoutMapper: ErrorLayoutMapper
) : BlockRenderer<ErrorBlock> {

    @Composable
    override fun Render(block: ErrorBlock, itemClicks: PublishSubject<UserAction>) {
        // Every tap action built by the click below goes straight into itemClicks through onNext,
        // for whoever subscribes to that subject.
        val params = errorLayoutMapper.mapToErrorBlockParams(block) { itemClicks.onNext(it) }
        val button = params.buttonLink
        // With no button, buttonText is empty and onClick does nothing, because the let block is
        // skipped for a null button.
        ErrorView(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(id = R.dimen.space_2x)),
            title = params.header,
            description = params.description,
            buttonText = button?.title.orEmpty(),
            onClick = { button?.let { params.onTapAction(TapAction.LinkAction(it.link)) } }
        )
    }
}

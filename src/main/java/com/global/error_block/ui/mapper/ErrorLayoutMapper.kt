/*
 * Turns a domain ErrorBlock into UI ErrorBlockParams, passing its header, description and button
 * through and attaching the caller's tap handler.
 */
package com.global.error_block.ui.mapper

import com.global.error_block.domain.ErrorBlock
import com.global.error_block.domain.ui.ErrorBlockParams
import com.global.guacamole.annotations.ExcludeFromCoverageReport
import com.global.layout.views.actions.TapAction

@ExcludeFromCoverageReport
class ErrorLayoutMapper {

    /**
     * Arguments are positional, so they must follow the ErrorBlockParams constructor order.
     */
    internal fun mapToErrorBlockParams(
        errorBlock: ErrorBlock,
        onTapAction: (TapAction) -> Unit,
    ) = ErrorBlockParams(
        errorBlock.header,
        errorBlock.description,
        errorBlock.button,
        onTapAction,
    )
}

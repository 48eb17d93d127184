/*
 * Flow collector that, on every emitted value, passes true to writeDrawAudienceItemClickable for
 * the held state, ignoring the value itself.
 */
package com.global.choose_audience.ui.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class DrawAudienceItemEmitter(
    private val isClickableState: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) =
        writeDrawAudienceItemClickable(isClickableState, true)
}

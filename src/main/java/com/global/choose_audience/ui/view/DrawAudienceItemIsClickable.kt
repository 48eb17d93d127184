/*
 * Function object that reports the clickable flag by delegating to readDrawAudienceItemClickable
 * on the held state.
 */
package com.global.choose_audience.ui.view

import androidx.compose.runtime.MutableState

internal class DrawAudienceItemIsClickable(
    private val isClickableState: MutableState<Boolean>,
) : (() -> Boolean) {
    override fun invoke(): Boolean =
        readDrawAudienceItemClickable(isClickableState)
}

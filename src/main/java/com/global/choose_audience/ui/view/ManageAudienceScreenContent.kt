/*
 * Screen content that takes padding values. It unpacks the loaded state's enabled flag, audiences
 * and active audience limit into ManageAudienceParams, then renders ManageAudienceContent. Every
 * item intent is forwarded unchanged to the view model's sendIntent.
 */
package com.global.choose_audience.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.global.choose_audience.domain.ui.ManageAudienceParams
import com.global.choose_audience.ui.model.ManageAudienceState
import com.global.choose_audience.ui.model.ManageAudienceViewModel
import com.global.guacamole.mvi3.Lce

internal class ManageAudienceScreenContent(
    private val state: Lce<ManageAudienceState>,
    private val viewModel: ManageAudienceViewModel,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        // State is cast to Lce.Content three times, so this may only be invoked once content is
        // loaded. Any other Lce case throws ClassCastException here.
        ManageAudienceContent(
            params = ManageAudienceParams(
                isManageAudienceEnabled = (state as Lce.Content<ManageAudienceState>).data.isManageAudienceEnabled,
                audiences = (state as Lce.Content<ManageAudienceState>).data.audiences,
                activeAudienceLimit = (state as Lce.Content<ManageAudienceState>).data.activeAudienceLimit,
            ),
            itemClicks = {
                viewModel.sendIntent(it)
            },
        )
    }
}

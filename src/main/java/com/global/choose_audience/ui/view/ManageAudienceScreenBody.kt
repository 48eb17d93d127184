/*
 * Draws the loaded manage-audience screen and its audience rows. Changing a row's switch sends an
 * OnAudienceClick intent with the row's id and the switch's new value.
 */
package com.global.choose_audience.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import com.global.choose_audience.domain.ui.AudienceItem
import com.global.choose_audience.ui.model.ManageAudienceIntent
import com.global.choose_audience.ui.model.ManageAudienceState
import com.global.choose_audience.ui.model.ManageAudienceViewModel
import com.global.design_system.theme.DesignSystem
import com.global.guacamole.mvi3.Lce

/**
 * The loaded screen inside the scaffold.
 */
@Composable
internal fun ManageAudienceScreenBody(
    content: Lce.Content<ManageAudienceState>,
    model: ManageAudienceViewModel,
    paddingValues: PaddingValues,
) {
    // ManageAudienceScreenContent returns a content lambda, which is invoked at once with the
    // scaffold's padding.
    ManageAudienceScreenContent(content, model).invoke(paddingValues)
}

/**
 * One audience row with its switch, and the divider under it.
 */
@Composable
internal fun AudienceListItem(
    audience: AudienceItem,
    itemClicks: (ManageAudienceIntent) -> Unit,
) {
    // The value sent is the one the switch reports, not the row's current isEnabled, so the intent
    // carries the requested state.
    DrawAudienceItem(audience.audienceName, audience.isEnabled) { enabled ->
        itemClicks(ManageAudienceIntent.OnAudienceClick(audience.id, enabled))
    }
    // Every row draws its own divider, so the last row has one below it too.
    Divider(color = DesignSystem.color.borderDefault)
}

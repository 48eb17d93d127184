/*
 * Function object that forwards each ManageAudienceIntent unchanged to the view model's
 * sendIntent, so it fits where a plain intent callback is expected.
 */
package com.global.choose_audience.ui.view

import com.global.choose_audience.ui.model.ManageAudienceIntent
import com.global.choose_audience.ui.model.ManageAudienceViewModel

internal class ManageAudienceScreenSendIntent(
    private val viewModel: ManageAudienceViewModel,
) : (ManageAudienceIntent) -> Unit {
    override fun invoke(intent: ManageAudienceIntent) = viewModel.sendIntent(intent)
}

/*
 * Intent callback that ignores every intent and simply returns Unit.
 */
package com.global.choose_audience.ui.view

import com.global.choose_audience.ui.model.ManageAudienceIntent

internal object PreviewIntentHandler : (ManageAudienceIntent) -> Unit {
    override fun invoke(it: ManageAudienceIntent) = Unit
}

package com.global.settings.ui.linking

import com.global.feature_awareness.domain.model.FeatureAwarenessPage
import com.global.settings.domain.LinkedDevicesPage

/**
 * The Alexa linking screen: the incentive page while unlinked, the linked devices page once linked.
 */
data class LinkingState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val incentiveData: FeatureAwarenessPage? = null,
    val linkedDevicesPage: LinkedDevicesPage? = null,
    val isIncentiveFlagOn: Boolean = false,
)

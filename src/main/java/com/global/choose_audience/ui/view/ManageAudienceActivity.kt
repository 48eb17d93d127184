/*
 * Shows the audience management screen inside an activity. A back toolbar and a navigator behavior
 * are registered when the activity is constructed. onCreate then sets Compose content that wraps
 * ManageAudienceScreen in the design system theme, and a feature flag decides whether the new
 * design is shown.
 */
package com.global.choose_audience.ui.view

import android.os.Bundle
import androidx.activity.compose.setContent
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.design_system.theme.DesignSystemTheme
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.navigation.domain.INavigatorBehavior
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ManageAudienceActivity : BehaviorActivity(), KoinComponent {

    private val navigator: INavigatorBehavior by inject()

    private val featureFlagProvider: FeatureFlagProvider by inject()

    init {
        addBehavior(BackToolbarActivityBehavior())
        // The navigator is injected lazily by Koin, so passing it here resolves it during
        // construction, which means Koin must already be started.
        addBehavior(navigator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The flag is read when the content is composed.
            // The screen draws in the design system's colours, which its theme provides.
            DesignSystemTheme {
                ManageAudienceScreen(isNewDesign = featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE))
            }
        }
    }
}

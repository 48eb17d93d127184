/*
 * Shows the autoplay settings screen with Compose. It wraps the settings content in a top app bar,
 * and the bar's back button finishes the activity.
 */
package com.global.autoplay_settings.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import com.global.autoplay_settings.R
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.ui_components.appbar.DrawTopAppBar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AutoplaySettingsActivity : BehaviorActivity(), KoinComponent {
    /**
     * Koin's inject() delegate resolves the provider lazily, so the first lookup happens when the
     * composition reads the flag.
     */
    private val featureFlagProvider: FeatureFlagProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The redesign flag is read when this content composes. A flag change only takes
            // effect when the lambda runs again.
            DrawTopAppBar(
                title = stringResource(id = R.string.autoplay),
                onBackPressed = {
                    finish()
                },
                isRedesignedVersion = featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE)
            ) {
                AutoplaySettingsContent()
            }
        }
    }
}

package com.global.notification.push

import android.os.Bundle
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Opens the push opt-in screen when the activity is first created, while the NOTIFICATION_PROMPT
 * flag is on and the screen has not been completed (Preferences.pushOptInNotificationScreenState).
 */
class NotificationsOptInBehaviour : AbstractActivityBehavior(), KoinComponent {

    private val featureFlagProvider: FeatureFlagProvider by inject()
    private val preferences: Preferences by inject()
    private val navigator: INavigator by inject()

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        if (savedInstanceState == null &&
            featureFlagProvider.isEnabled(Feature.NOTIFICATION_PROMPT) &&
            preferences.pushOptInNotificationScreenState.get() != Preferences.PushOptInNotificationState.DONE.ordinal
        ) {
            navigator.navigate(NotificationsOptInEffects.OpenPushOptInFeature)
        }
    }
}

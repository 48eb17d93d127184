/*
 * An MVI view model keeps the next-episode autoplay flag in step with Preferences. Intents map to
 * actions, and each action processor emits one reducer built by updateState. The initial intent
 * loads the stored flag, while a toggle saves the new value and then emits it.
 */
package com.global.autoplay_settings.ui

import com.global.guacamole.storage.Preferences
import com.global.mvi_lifecycle.BaseMviViewModel
import io.reactivex.rxjava3.core.Observable

class AutoplaySettingsViewModel(
    private val preferences: Preferences,
) : BaseMviViewModel<AutoplaySettingsState, AutoplaySettingsIntent, AutoplaySettingsAction>(
        AutoplaySettingsState(),
        AutoplaySettingsIntent.InitialIntent,
        {
            registerIntentResolvers {
                resolver<AutoplaySettingsIntent.InitialIntent> { _ -> AutoplaySettingsAction.InitialAction }
                resolver<AutoplaySettingsIntent.ToggleNextEpisode> { intent ->
                    AutoplaySettingsAction.ToggleNextEpisode(intent.enabled)
                }
            }
            applyRxProcessor<AutoplaySettingsAction.InitialAction> { _, _ ->
                Observable.just(
                    updateState(
                        nextEpisode = preferences.autoplayPodcastNextEpisode.get(),
                    ),
                )
            }
            applyRxProcessor<AutoplaySettingsAction.ToggleNextEpisode> { action, _ ->
                preferences.autoplayPodcastNextEpisode.put(action.enabled)
                Observable.just(
                    updateState(
                        nextEpisode = action.enabled,
                    ),
                )
            }
        },
    )

/**
 * Returns a reducer that replaces only nextEpisode and keeps every other field of the previous
 * state.
 */
fun updateState(nextEpisode: Boolean): (AutoplaySettingsState) -> AutoplaySettingsState = { previousState ->
    previousState.copy(nextEpisode = nextEpisode)
}

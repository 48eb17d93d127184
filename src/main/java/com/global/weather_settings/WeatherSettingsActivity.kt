/*
 * Hosts the weather settings screen as an MVI view. Compose events go into intentObservable for
 * the presenter, and each rendered state goes into a MutableState that the content observes. The
 * navigator, the location behaviour and the presenter are attached in init, in that order, before
 * any lifecycle callback runs. Koin resolves the navigator and presenter on first access.
 */
package com.global.weather_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi3.MviView
import com.global.location.ui.LocationBehaviour
import com.global.navigation.domain.INavigatorBehavior
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsIntent
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsPresenter
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsState
import com.global.weather_settings.settings.ui.view.WeatherSettingsContent
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The weather block's settings: temperature unit, device location or a town picked by hand.
 * Render only stores the state; the Compose tree reads it and recomposes on each change.
 */
class WeatherSettingsActivity : BehaviorActivity(), MviView<WeatherSettingsIntent, WeatherSettingsState> {

    private val navigator: INavigatorBehavior by inject()

    private val presenter: WeatherSettingsPresenter by inject()

    override val intentObservable: PublishSubject<WeatherSettingsIntent> = PublishSubject.create()

    /**
     * Starts as Data with an empty list, so the screen composes with no rows until the presenter
     * renders its first state.
     */
    private val viewState: MutableState<WeatherSettingsState> = mutableStateOf(WeatherSettingsState.Data(emptyList()))

    init {
        addBehavior(navigator)
        // The auto-location switch asks for the permission and GPS through this behaviour.
        addBehavior(LocationBehaviour(this))
        // The presenter is given as a lambda, so the lazy injection runs only when the behaviour
        // asks for it.
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun render(state: WeatherSettingsState) {
        viewState.value = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // onIntent is bound to onNext, so every user event is published to the presenter as
            // soon as it happens.
            WeatherSettingsContent(state = viewState, onIntent = intentObservable::onNext)
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, WeatherSettingsActivity::class.java)
    }
}

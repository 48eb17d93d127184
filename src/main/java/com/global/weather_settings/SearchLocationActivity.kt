/*
 * Hosts the location search as an MVI view. User input from the Compose content is pushed into
 * intentObservable for the presenter, and each state the presenter renders is written into a
 * Compose MutableState that the content observes. The navigator and presenter come lazily from
 * Koin and are attached as behaviours in init, which runs in the constructor, before any lifecycle
 * callback.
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
import com.global.navigation.domain.INavigatorBehavior
import com.global.weather_settings.search.ui.presenter.SearchLocationIntent
import com.global.weather_settings.search.ui.presenter.SearchLocationPresenter
import com.global.weather_settings.search.ui.presenter.SearchLocationState
import com.global.weather_settings.search.ui.view.SearchLocationContent
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The weather location search (WeatherSettingsLink.LocationSearch): towns and postcodes found as
 * the listener types; a picked one becomes the weather location and the screen closes. Render only
 * stores the state; the Compose tree reads it.
 */
class SearchLocationActivity : BehaviorActivity(), MviView<SearchLocationIntent, SearchLocationState> {

    private val navigator: INavigatorBehavior by inject()

    private val presenter: SearchLocationPresenter by inject()

    /**
     * A PublishSubject hands its subscribers only the intents sent after they subscribe.
     */
    override val intentObservable: PublishSubject<SearchLocationIntent> = PublishSubject.create()

    /**
     * Starts as Initial, so the first composition has a state before the presenter's first render.
     */
    private val viewState: MutableState<SearchLocationState> = mutableStateOf(SearchLocationState.Initial)

    init {
        addBehavior(navigator)
        // The presenter is passed as a lambda, so the injected instance is resolved only when the
        // behaviour calls it.
        addBehavior(PresenterBehavior(this) { presenter })
    }

    override fun render(state: SearchLocationState) {
        viewState.value = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // onIntent is bound to onNext, so each user event goes straight into the subject.
            SearchLocationContent(state = viewState, onIntent = intentObservable::onNext)
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, SearchLocationActivity::class.java)
    }
}

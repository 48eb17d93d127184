/*
 * Hosts the feature-flag menu screen as an MVI view. Intents from the composed content are pushed
 * into intentObservable, and each rendered state is stored in Compose state that drives
 * FeatureFlagsContent. When a loaded state asks for a relaunch, rendering restarts the app's
 * launch task and ends the current process.
 */
package com.global.debug_menu.impl.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviState
import com.global.guacamole.mvi3.MviView
import com.global.navigation.domain.INavigatorBehavior
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject

internal class FeatureFlagsMenuActivity :
    BehaviorActivity(),
    MviView<FeatureFlagsMenuIntent, Lce<FeatureFlagsMenuState>> {

    private val navigator: INavigatorBehavior by inject()

    /**
     * A PublishSubject delivers only to subscribers present at emission, so intents emitted before
     * subscription are dropped.
     */
    override val intentObservable: PublishSubject<FeatureFlagsMenuIntent> =
        PublishSubject.create()

    /**
     * Starts as Loading so the content has a state to draw before the first render.
     */
    private val viewState: MutableState<Lce<FeatureFlagsMenuState>> = mutableStateOf(Lce.Loading)

    private val presenter: FeatureFlagsMenuPresenter by inject()

    /**
     * Reading the injected properties here resolves them from Koin while the activity is being
     * constructed.
     */
    init {
        addBehavior(navigator)
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FeatureFlagsContent(viewState = viewState) { intent -> intentObservable.onNext(intent) }
        }
    }

    override fun render(state: Lce<FeatureFlagsMenuState>) {
        viewState.value = state
        relaunchApp(state)
    }

    private fun relaunchApp(state: Lce<FeatureFlagsMenuState>) {
        when (state) {
            is Lce.Loading -> {}
            is Lce.Content -> {
                if (state.data.relaunchApp) {
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    val mainIntent = Intent.makeRestartActivityTask(intent?.component)
                    mainIntent.setPackage(packageName)
                    startActivity(mainIntent)
                    // Ending the process right after starting the restart task makes the
                    // relaunched app come up in a new process.
                    Runtime.getRuntime().exit(0)
                }
            }
            is Lce.Error -> {}
        }
    }
}

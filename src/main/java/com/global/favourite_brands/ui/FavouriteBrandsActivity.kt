/*
 * Hosts the favourite-brands screen as an MVI view. Compose UI events are pushed into
 * intentSubject, which is exposed as intentObservable. States come back through render into a
 * Compose MutableState that the content observes. The mode is read from the launch-intent extra
 * that createIntent sets, and it reaches the presenter through Koin parameters. Navigation,
 * location and presenter behaviors are registered at construction. A failed sign-in closes the
 * screen, and back presses only take effect in AMEND mode.
 */
package com.global.favourite_brands.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviView
import com.global.location.ui.LocationBehaviour
import com.global.navigation.domain.INavigatorBehavior
import com.global.user.views.signin.SignInActivity
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FavouriteBrandsActivity : BehaviorActivity(), MviView<FavouriteBrandsIntent, Lce<FavouriteBrandsState>> {

    private val navigator: INavigatorBehavior by inject()
    private val intentSubject: PublishSubject<FavouriteBrandsIntent> = PublishSubject.create()

    /**
     * Lazy so the launch intent is read only when first needed, not during construction. The cast
     * throws if the extra is missing, so launch through createIntent.
     */
    private val mode by lazy {
        intent.getSerializableExtra(FAVOURITE_BRANDS_MODE_KEY) as FavouriteBrandsMode
    }

    override val intentObservable: PublishSubject<FavouriteBrandsIntent> = intentSubject

    /**
     * Koin passes mode as a parameter, so resolving the presenter also forces the lazy read of the
     * launch-intent extra.
     */
    private val presenter: FavouriteBrandsPresenter by inject { parametersOf(mode) }

    private val featureFlagProvider: FeatureFlagProvider by inject()

    /**
     * Starts at Lce.Loading, matching the presenter's initial state, until the first render call
     * replaces it.
     */
    private val viewState: MutableState<Lce<FavouriteBrandsState>> = mutableStateOf(Lce.Loading)

    init {
        addBehavior(navigator)
        addBehavior(LocationBehaviour(this))
        // The presenter is supplied through a lambda, so neither it nor mode is resolved while the
        // activity is being constructed.
        addBehavior(PresenterBehavior(this) { presenter })
    }

    /**
     * Writing the MutableState recomposes FavouriteBrandsContent, which reads this same state
     * object.
     */
    override fun render(state: Lce<FavouriteBrandsState>) {
        viewState.value = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Content receives the State holder rather than its current value so it can observe
            // later renders. Every UI event is forwarded into intentSubject.
            FavouriteBrandsContent(
                isRedesignedVersion = featureFlagProvider.isEnabled(Feature.REDESIGNED_HOME_HUB_PAGE),
                state = viewState,
                onIntent = {
                        intent ->
                    intentSubject.onNext(intent)
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from sign-in with any result other than success closes this screen. Other
        // request codes are left to the superclass.
        if (requestCode == SignInActivity.SIGN_IN_REQUEST_CODE && resultCode != SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE) {
            finish()
        }
    }

    override fun onBackPressed() {
        // In every mode except AMEND the back press is swallowed, so the user must leave through
        // the screen's own actions.
        if (mode == FavouriteBrandsMode.AMEND) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val FAVOURITE_BRANDS_MODE_KEY = "FAVOURITE_BRANDS_MODE_KEY"
        /**
         * This is the request code that getRequestCode hands out for AMEND mode.
         */
        const val FAVOURITE_BRANDS_UPDATED_REQUEST_CODE = 73423

        /**
         * Creates an intent for launching the activity
         * @param context Context
         * @param mode FavouriteBrandsMode
         * @return Intent
         */
        @JvmStatic
        fun createIntent(context: Context, mode: FavouriteBrandsMode): Intent {
            return Intent(context, FavouriteBrandsActivity::class.java)
                .putExtra(FAVOURITE_BRANDS_MODE_KEY, mode)
        }

        /**
         * Returns the request code for the given mode
         * @param mode FavouriteBrandsMode
         * @return Int
         */
        fun getRequestCode(mode: FavouriteBrandsMode): Int {
            // Only AMEND gets a distinct code (73423). Any other mode yields 0.
            return when (mode) {
                FavouriteBrandsMode.AMEND -> FAVOURITE_BRANDS_UPDATED_REQUEST_CODE
                else -> 0
            }
        }
    }
}

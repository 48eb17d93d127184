/*
 * Hosts the sign-in and registration screens. On first creation it picks an entry screen from the
 * origin and gate-state extras and a feature flag. It then either places a gate, encouragement or
 * create-account fragment in the content container, or hands off to the account-access activity
 * and finishes. The presenter, attached through PresenterBehavior, drives it through the view
 * methods, which swap fragments, toggle the loader, show the error screen and set the result. Back
 * presses go first to the error screen, then to the top fragment, then to default handling; with
 * the onboarding origin, leaving also starts a main activity looked up by class name.
 */
package com.global.user.views.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.api.NavigateOldRegistration
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.MessageBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.ui.OnBackListener
import com.global.user.R
import com.global.user.databinding.SigninActivityBinding
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.SignInPresenter
import com.global.user.utils.SignInGateManager.SignInGateState
import java.io.Serializable
import org.koin.android.ext.android.inject

class SignInActivity : BehaviorActivity(), ISignInView, ISignInViewHost {
    private lateinit var binding: SigninActivityBinding
    private val messageBus: IMessageBus by inject()
    private val presenter: SignInPresenter by inject()
    private val navigatorBehavior: INavigator by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()
    private var isNewOnboardingEnabled = false
    private val navigateOldRegistration: NavigateOldRegistration by inject()
    /**
     * Parsed lazily from the gate-state extra. It is null when the extra is absent, and valueOf
     * throws IllegalArgumentException if the string names no SignInGateState constant.
     */
    override val signInGateState: SignInGateState? by lazy {
        intent.extras?.getString(SIGNIN_GATE_STATE_KEY)?.let{ SignInGateState.valueOf(it) }
    }
    /**
     * Required extra: the first read throws if it is missing. onCreate reads it on every path
     * except encouragement, so callers should build the intent with newIntent.
     */
    private val originScreen: String by lazy {
        intent.getStringExtra(ORIGIN_SCREEN_KEY)
            ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in SignInActivity arguments")
    }
    /**
     * Looked up on each access, so it reflects whatever fragment is in the content container after
     * any replace or back-stack pop.
     */
    private val topFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(SIGNIN_CONTENT_ID)
    override var signInGateScreen: HardGateScreenDTO? = null
        set(value) {
            field = value
        }

    /**
     * These behaviors are registered at construction, before any lifecycle callback; the navigator
     * is added later, in onCreate.
     */
    init {
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(
            MessageBehavior(
                { messageBus },
                R.id.content_coordinator
            )
        )
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected navigator must also implement IActivityBehavior, otherwise this cast throws
        // ClassCastException.
        addBehavior(navigatorBehavior as IActivityBehavior)
        binding = SigninActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.sign_in)

        initialiseToolbar()
        // Read on every creation, including recreation, because showEmailSignInView and
        // showCreateAccountView branch on it later.
        isNewOnboardingEnabled = featureFlagProvider.isEnabled(Feature.NEW_ONBOARDING_FLOW)

        // After recreation the fragment manager restores the existing fragments, so only the
        // loader state is reapplied.
        if (savedInstanceState == null) {
            // Branches are tested in order, so the encouragement state wins over any origin.
            // Example: origin onboarding with the flag on goes to the account gate of the
            // account-access flow; with the flag off it goes to the gate fragment on its
            // create-account tab.
            when {
                isEncouragement() -> showEncouragingFragment()
                isOnboarding() -> {
                    if (isNewOnboardingEnabled) showAccountAccessFlow(SignInGateOrigin.ONBOARDING.screen, AccountAccessRoute.ACCOUNT_GATE)
                    else showGateFragment(SignInGateFragment.SignInGateTab.CREATE_ACCOUNT)
                }
                isNewAccountAccessFlow() -> showCreateAccountForm()
                isNewOnboardingEnabled -> {
                    showAccountAccessFlow(originScreen, AccountAccessRoute.ACCOUNT_GATE)
                }
                else -> showGateFragment()
            }
        } else {
            setLoadingBarVisibilityFrom(savedInstanceState.getBoolean(LOADING_VISIBLE_KEY))
        }
    }

    private fun isEncouragement() = signInGateState == SignInGateState.ENCOURAGEMENT

    private fun isOnboarding() = originScreen == SignInGateOrigin.ONBOARDING.screen

    private fun isNewAccountAccessFlow() = originScreen == SignInGateOrigin.NEW_ACCOUNT_ACCESS.screen

    private fun initialiseToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.hide()
    }

    /**
     * A visible error screen is dismissed and consumes the press. Otherwise the top fragment may
     * consume it through OnBackListener. Otherwise default handling runs, which pops the back
     * stack or finishes the activity.
     */
    override fun onBackPressed() {
        if (!errorShowing()) {
            if (!backPressHandledBy(topFragment)) {
                // The gate fragment is placed without a back-stack entry, so default handling from
                // it can finish the activity; the onboarding redirect is started before that.
                if (topFragment is SignInGateFragment) {
                    checkOriginScreenToNavigate()
                }
                super.onBackPressed()
            }
        }
    }

    override fun onClose() {
        onBackPressed()
    }

    override fun showLoader() {
        binding.loadingContainer.progressbar.isVisible = true
    }

    override fun hideLoader() {
        binding.loadingContainer.progressbar.isVisible = false
    }

    /**
     * Ends the flow: it clears the loader, starts the main activity when the origin is onboarding,
     * then closes this activity.
     */
    override fun dismissLoginView() {
        hideLoader()
        checkOriginScreenToNavigate()
        finish()
    }

    override fun onLoginSuccess() {
        // Hands the launching intent back with the success code; the activity is not finished
        // here.
        setResult(SIGN_IN_RESULT_SUCCESSFUL_CODE, intent)
    }

    override fun showAdditionalDataForm() {
        hideLoader()
        showFragment(AdditionalDataFragment.create(originScreen))
    }

    /**
     * The toolbar and back arrow are shown with the error, and the next back press hides the error
     * through errorShowing instead of leaving.
     */
    override fun showErrorMessage(gigyaCustomError: GigyaCustomError) {
        hideLoader()
        showToolbar(true, true)
        binding.errorScreen.show(gigyaCustomError.title, gigyaCustomError.message)

    }

    override fun showRequireEmailFragment(extraInfo: Serializable) {
        hideLoader()
        showFragment(SignInRequireEmailFragment.create(extraInfo))
    }

    /**
     * With the flag on this hands off to the account-access activity and finishes, unless the
     * origin is encouragement.
     */
    override fun showEmailSignInView() {
        if (isNewOnboardingEnabled) showAccountAccessFlow(originScreen, AccountAccessRoute.SIGN_IN)
        else showGateFragment(SignInGateFragment.SignInGateTab.SIGN_IN)
    }


    override fun showCreateAccountView() {
        if (isNewOnboardingEnabled) showAccountAccessFlow(originScreen, AccountAccessRoute.REGISTRATION)
        else showGateFragment(SignInGateFragment.SignInGateTab.CREATE_ACCOUNT)
    }

    override fun showCreateAccountForm() {
        showFragment(CreateAccountFragment.create(originScreen, signInGateState?.name))
    }



    override fun showToolbar(showToolbar: Boolean, showBack: Boolean, title: String?) {
        supportActionBar.let {
            // A null title falls back to the default sign-in string, so an earlier custom title
            // does not carry over.
            it?.title = title ?: getString(R.string.sign_in)
            if (showToolbar) it?.show() else it?.hide()
            it?.setDisplayHomeAsUpEnabled(showBack)
        }
    }

    override fun setGateScreen(screen: HardGateScreenDTO) {
        signInGateScreen = screen
    }

    override fun getGateScreen() = signInGateScreen

    override fun onSaveInstanceState(outState: Bundle) {
        // Restored in onCreate through setLoadingBarVisibilityFrom, so a loader shown before
        // recreation stays shown.
        outState.putBoolean(LOADING_VISIBLE_KEY, binding.loadingContainer.progressbar.isVisible)
        super.onSaveInstanceState(outState)
    }

    private fun showEncouragingFragment() {
        supportFragmentManager.beginTransaction().replace(SIGNIN_CONTENT_ID, EncouragingGateFragment())
            .commit()
    }

    /**
     * Starts the onboarding redirect if needed, then finishes this activity unless the given
     * screen is the encouragement origin, then starts the intent built by navigateOldRegistration.
     * Calling finish before startActivity still lets the new activity launch.
     */
    private fun showAccountAccessFlow(screen: String, destinationScreen: AccountAccessRoute) {
        checkOriginScreenToNavigate()
        if (screen != SignInGateOrigin.ENCOURAGEMENT.screen) finish()
        startActivity(navigateOldRegistration.navigateToAccountGate(this,screen,destinationScreen))
    }

    /**
     * Replaces the content without a back-stack entry, passing the origin, the gate-state name and
     * the tab name, or null for each of the last two when unset.
     */
    private fun showGateFragment(defaultTab: SignInGateFragment.SignInGateTab? = null) {
        supportFragmentManager.beginTransaction()
            .replace(
                SIGNIN_CONTENT_ID,
                SignInGateFragment.create(
                    originScreen,
                    signInGateState?.name,
                    defaultTab?.name
                )
            )
            .commit()
    }

    /**
     * Unlike the gate and encouragement screens, these go on the back stack, so back returns to
     * the previous fragment.
     */
    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(SIGNIN_CONTENT_ID, fragment)
            .addToBackStack(null).commit()
    }

    private fun setLoadingBarVisibilityFrom(isVisible: Boolean) {
        if (isVisible) showLoader() else hideLoader()
    }

    /**
     * Has a side effect: when the error screen is visible, it hides both the error screen and the
     * toolbar and returns true, so the back press stops there.
     */
    private fun errorShowing(): Boolean {
        return if (binding.errorScreen.isVisible) {
            showToolbar(false)
            binding.errorScreen.hide()
            true
        } else false
    }

    /**
     * Short-circuits: onBackPressed is called only on an OnBackListener, and a false result lets
     * the activity handle the press.
     */
    private fun backPressHandledBy(topFragment: Fragment?) =
        topFragment is OnBackListener && topFragment.onBackPressed()


    /**
     * Only for the onboarding origin: it looks up the main activity class by name and starts it,
     * so the user lands there when sign-in closes. Class.forName throws if that class is not
     * present.
     */
    private fun checkOriginScreenToNavigate() {
        if (originScreen == SignInGateOrigin.ONBOARDING.screen) {
            Class.forName("com.sylerio.guacamole.main.views.MainActivity")?.apply {
                startActivity(Intent(this@SignInActivity, this))
            }
        }
    }

    companion object {
        const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        const val SIGN_IN_LINK_KEY = "SIGN_IN_LINK_KEY"
        const val SIGN_IN_REQUEST_CODE = 64882
        const val SIGN_IN_RESULT_SUCCESSFUL_CODE = 64881
        const val DEFAULT_TAB_KEY = "default_tab_key"
        const val SIGN_IN = "signInScreen"
        const val REGISTRATION = "registrationScreen"
        const val SIGNIN_GATE_STATE_KEY = "signin_gate_state_key"
        private const val LOADING_VISIBLE_KEY = "loading_key"
        private val SIGNIN_CONTENT_ID = R.id.signin_content

        @JvmStatic
        fun newIntent(context: Context, origin: SignInGateOrigin, link: Link) : Intent {
            return Intent(context, SignInActivity::class.java)
                .putExtra(ORIGIN_SCREEN_KEY, origin.screen)
                .putExtra(SIGN_IN_LINK_KEY, link)
        }

        const val MY_RADIO_SIGN_IN_REQUEST_CODE = 64883
    }
}

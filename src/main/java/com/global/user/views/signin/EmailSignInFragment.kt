/*
 * Shows the email sign-in form and forwards its taps to an injected EmailSignInPresenter, which is
 * bound to the fragment's lifecycle through a PresenterBehavior at construction. The origin screen
 * and gate state come from the arguments that create() writes. The loader and the current gate
 * screen come from the hosting activity, which is held only between attach and detach. On first
 * creation the social buttons are added as a child SocialLoginFragment with the same origin and
 * gate state.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.user.R
import com.global.user.presenters.EmailSignInPresenter
import com.global.user.utils.SignInGateManager
import com.global.webviews.ChromeTab
import org.koin.android.ext.android.inject

/**
 * The sign-in tab: email, password, sign-in button, forgot-password link and the social buttons.
 */
class EmailSignInFragment : BehaviorFragment(), IEmailSignInView {

    /**
     * The init block reads this, so the Koin lookup happens when the fragment is constructed.
     */
    private val presenter by inject<EmailSignInPresenter>()
    /**
     * Null unless the attaching context implements ISignInViewHost; while it is null, every host
     * call below is skipped.
     */
    private var host: ISignInViewHost? = null

    /**
     * Read on first use. create() always stores it, so the throw only happens for an instance
     * built without create().
     */
    override val originScreen: String by lazy {
        arguments?.getString(ORIGIN_SCREEN_KEY)
            ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in EmailSignInFragment arguments")
    }

    /**
     * Null when no state was passed. A name that matches no SignInGateState makes valueOf throw.
     */
    override val signInGateState: SignInGateManager.SignInGateState? by lazy {
        arguments?.getString(SIGNIN_GATE_STATE_KEY)?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }

    /**
     * A getter rather than a stored value, so it reads the host's current gate screen on each
     * access and is null while detached.
     */
    override val screenData: HardGateScreenDTO?
        get() = host?.getGateScreen()

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ISignInViewHost
    }

    /**
     * Cleared so the fragment keeps no reference to the activity after leaving it.
     */
    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.email_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.email_input)
        val password = view.findViewById<EditText>(R.id.password_input)
        view.findViewById<View>(R.id.sign_in_button).setOnClickListener {
            // The email is trimmed; the password is passed exactly as typed.
            presenter.onSignInSelected(email.text.toString().trim(), password.text.toString())
        }
        view.findViewById<View>(R.id.forgot_password).setOnClickListener { presenter.onForgotPasswordSelected() }
        // Runs only on first creation. After recreation the child fragment manager restores the
        // social fragment itself, and adding it here again would swap in a fresh instance.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.social_login_container_sign_in, SocialLoginFragment.create(originScreen, signInGateState?.name))
                .commit()
        }
    }

    override fun showLoader() {
        host?.showLoader()
    }

    override fun hideLoader() {
        host?.hideLoader()
    }

    override fun openLink(url: String) {
        ChromeTab.open(activity, url)
    }

    companion object {
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        private const val SIGNIN_GATE_STATE_KEY = "signin_gate_state_key"

        /**
         * signInGateState is a SignInGateState name or null; it is read back with valueOf.
         */
        fun create(originScreen: String, signInGateState: String?): Fragment = EmailSignInFragment().apply {
            arguments = Bundle().apply {
                putString(ORIGIN_SCREEN_KEY, originScreen)
                putString(SIGNIN_GATE_STATE_KEY, signInGateState)
            }
        }
    }
}

/*
 * Shows the social sign-in buttons and turns each tap into a loader on the hosting activity plus a
 * callback to every registered SocialLoginListener. The hosting context is held as ISignInViewHost
 * between onAttach and onDetach. The view methods the presenter calls forward to that host and do
 * nothing while no host is attached. Arguments written by create supply the origin screen and the
 * optional gate state.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.user.databinding.SocialLoginBinding
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.SocialLoginPresenter
import com.global.user.utils.SignInGateManager

import java.io.Serializable

import org.koin.android.ext.android.inject

internal class SocialLoginFragment :
    BehaviorFragment(),
    ISocialLoginView,
    IListenableViewDelegate<SocialLoginListener> by ListenableViewDelegate() {

    /**
     * Null when the key is absent, including when create received a null state; a string that
     * names no SignInGateState constant makes valueOf throw IllegalArgumentException on first
     * read.
     */
    override val signInGateState: SignInGateManager.SignInGateState? by lazy {
        arguments?.getString("signin_gate_state_key")?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }
    private var _binding: SocialLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: SocialLoginBinding
        get() = _binding!!

    override val originScreen: String by lazy {
        arguments?.getString("ORIGIN_SCREEN_KEY") ?: throw IllegalArgumentException("ORIGIN_SCREEN_KEY not found in SocialLoginFragment arguments")
    }

    /**
     * Read from the current host on every access, so it is null before onAttach, after onDetach,
     * or whenever the host itself returns null.
     */
    override val screenData: HardGateScreenDTO?
        get() = host?.getGateScreen()

    private var host: ISignInViewHost? = null
    private val presenter by inject<SocialLoginPresenter>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not an ISignInViewHost leaves host null, so loader, error and
        // navigation calls are silently dropped.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    init {
        // Runs at construction time. The presenter property is declared above this block, so its
        // delegate is ready when read here, and reading it resolves the presenter from Koin.
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SocialLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive through the
        // binding.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.facebookSignin.setOnClickListener {
            // The loader is shown before the listeners run; it stays up until hideLoader is called
            // later.
            host?.showLoader()
            listeners.onEach { it.onFacebookSelected() }
        }
        binding.twitterSignin.setOnClickListener {
            host?.showLoader()
            listeners.onEach { it.onTwitterSelected() }
        }
        binding.appleSignin.setOnClickListener {
            host?.showLoader()
            listeners.onEach { it.onAppleSelected() }
        }
    }

    override fun showRequireEmailFragment(extraInfo: Serializable) {
        host?.showRequireEmailFragment(extraInfo)
    }

    override fun showErrorMessage(titleDescriptionPair: GigyaCustomError) {
        host?.showErrorMessage(titleDescriptionPair)
    }

    override fun hideLoader() {
        host?.hideLoader()
    }

    companion object {
        fun create(originScreen: String, signInState: String?): Fragment =
            SocialLoginFragment().apply {
                arguments = Bundle().apply {
                    putString("ORIGIN_SCREEN_KEY", originScreen)
                    putString("signin_gate_state_key", signInState)
                }
            }
    }
}

/*
 * Collects the email that a social sign-in did not provide and hands it, with the social
 * provider's extra data from the arguments, to an injected presenter bound through a
 * PresenterBehavior. A tap on sign-up shows the host's loader before calling the presenter. The
 * presenter then answers through onEmailAccepted, which hides the loader, or through showError,
 * which passes the error to the host. Host calls do nothing while the fragment is detached.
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
import com.global.user.databinding.SigninProvideEmailBinding
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.SignInRequireEmailPresenter
import java.io.Serializable
import org.koin.android.ext.android.inject

/**
 * Asks for the email a social sign-in did not give; the loader shows until the registration
 * answers, and a failure goes to the host's error screen.
 */
class SignInRequireEmailFragment : BehaviorFragment(), ISignInRequireEmailView {

    /**
     * Resolved at construction because the init block reads it.
     */
    private val presenter by inject<SignInRequireEmailPresenter>()

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SigninProvideEmailBinding? = null
    private val binding get() = _binding!!
    private var host: ISignInViewHost? = null

    /**
     * Read lazily. create() always stores it, so the throw only happens for an instance built
     * without create(). The suppression covers the deprecated one-argument getSerializable.
     */
    private val extraInfo: Serializable by lazy {
        @Suppress("DEPRECATION")
        arguments?.getSerializable(EXTRA_INFO_KEY)
            ?: throw IllegalArgumentException("$EXTRA_INFO_KEY not found in SignInRequireEmailFragment arguments")
    }

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SigninProvideEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the toolbar with a back button and no title.
        host?.showToolbar(true, true)
        binding.signUp.setOnClickListener {
            // The loader goes up before the presenter is called, and onEmailAccepted takes it
            // down. The email is trimmed first.
            host?.showLoader()
            presenter.onEmailProvided(binding.emailInput.text.toString().trim(), extraInfo)
        }
    }

    override fun onEmailAccepted() {
        host?.hideLoader()
    }

    override fun showError(error: GigyaCustomError) {
        host?.showErrorMessage(error)
    }

    companion object {
        private const val EXTRA_INFO_KEY = "EXTRA_INFO_KEY"

        fun create(extraInfo: Serializable): Fragment = SignInRequireEmailFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_INFO_KEY, extraInfo) }
        }
    }
}

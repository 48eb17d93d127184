/*
 * Shows the create-account tab of sign-in as an MVI view: clicks become intents pushed through a
 * subject to an injected presenter, and render draws the presenter's state back onto the layout.
 * Link URLs travel from state into view tags in render and are read back from those tags on click.
 * If the attached context implements ISignInViewHost, sign-up clicks ask it to open the account
 * form. A child fragment supplies social login, built from the same origin screen and gate state
 * the presenter receives.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi.MviView
import com.global.user.R
import com.global.user.databinding.CreateAccountTabBinding
import com.global.user.presenters.CreateAccountTabIntent
import com.global.user.presenters.CreateAccountTabPresenter
import com.global.user.presenters.CreateAccountTabState
import com.global.user.utils.SignInGateManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CreateAccountTabFragment :
    BehaviorFragment(),
    MviView<CreateAccountTabIntent, CreateAccountTabState> {

    /**
     * Resolved during construction because init reads it, but the gate state and origin screen are
     * passed as lambdas, so the arguments are read only when the presenter invokes them.
     */
    private val presenter: CreateAccountTabPresenter by inject {
        parametersOf(
            { signInGateState },
            { originScreen }
        )
    }

    /**
     * A missing key yields null; a stored name that matches no enum constant makes valueOf throw.
     */
    private val signInGateState: SignInGateManager.SignInGateState? by lazy {
        arguments
            ?.getString("signin_gate_state_key")
            ?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }

    /**
     * Throws when the key is absent, so arguments must be built with getBundle or carry the same
     * key.
     */
    private val originScreen: String by lazy {
        arguments?.getString("ORIGIN_SCREEN_KEY")
            ?: throw IllegalArgumentException("ORIGIN_SCREEN_KEY not found in CreateAccountTabFragment arguments")
    }

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    /**
     * A PublishSubject does not replay, so intents emitted before the presenter subscribes are
     * dropped.
     */
    private val intentSubject: PublishSubject<CreateAccountTabIntent> by lazy { PublishSubject.create<CreateAccountTabIntent>() }

    private var _binding: CreateAccountTabBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared.
     */
    private val binding: CreateAccountTabBinding get() = _binding!!

    override val intentObservable: Observable<CreateAccountTabIntent>
        get() = intentSubject

    override fun render(state: CreateAccountTabState) {
        // Null reasons leave the list and the fade untouched; a non-null list replaces every
        // previously shown reason view.
        state.reasons?.let { reasons ->
            binding.reasonsLayout.removeAllViews()
            val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            for (reason in reasons) {
                val reasonView = inflater.inflate(R.layout.view_reason_text, null)
                val reasonText = reasonView.findViewById<TextView>(R.id.text)
                reasonText.text = reason
                binding.reasonsLayout.addView(reasonView)
            }
            // Fades the content in only while it is still dimmed, so later renders do not restart
            // the animation.
            if (binding.rootLayout.alpha < 1) {
                binding.rootLayout.animate().alpha(1f).setDuration(300)
            }
        }
        // Each link's URL is stored as its view tag, which getUrlFrom reads back when the link is
        // clicked.
        state.termsLink?.let { binding.termsConditions.tag = it }
        state.policyLink?.let { binding.privacyPolicy.tag = it }
        state.whyToRegisterLink?.let { binding.whyToRegisterLink.tag = it.href }
    }

    private var host: ISignInViewHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement the interface leaves host null, so sign-up clicks skip
        // both host calls.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CreateAccountTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.createAccount.setOnClickListener { onSignUpClicked() }
        binding.whyToRegisterLink.setOnClickListener { onWhyToRegisterClicked(it) }

        listOf(
            binding.termsConditions,
            binding.privacyPolicy
        ).forEach { textView ->
            textView.setOnClickListener { onLinkClicked(it) }
        }

        // Joins four strings into one spoken sentence for the terms-and-privacy row.
        binding.createAccountTermsAndPrivacyContainer.contentDescription = String.format(
            getString(R.string.app_terms_and_privacy_description),
            getString(R.string.create_account_agreement),
            getString(R.string.terms_of_use_title),
            getString(R.string.connect_agreement_2),
            getString(R.string.privacy_statement)
        )

        // Add social login fragment
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.social_login_container_create,
                SocialLoginFragment.create(originScreen, signInGateState?.name)
            )
            .commit()
    }

    /**
     * The default URL is taken from the view's tag at call time.
     */
    private fun onLinkClicked(linkView: View, url: String = getUrlFrom(linkView)) {
        intentSubject.onNext(CreateAccountTabIntent.LinkPressedIntent(url))
    }

    /**
     * The gate screen is null when no host is attached; the intent is emitted before the host
     * opens the form.
     */
    private fun onSignUpClicked() {
        intentSubject.onNext(
            CreateAccountTabIntent.SignUpIntent(host?.getGateScreen())
        )
        host?.showCreateAccountForm()
    }

    /**
     * Emits two intents in order: this one, then a link press carrying the href stored in the tag
     * by render.
     */
    private fun onWhyToRegisterClicked(linkView: View) {
        intentSubject.onNext(CreateAccountTabIntent.WhyToRegisterIntent)
        onLinkClicked(linkView)
    }

    private fun getUrlFrom(link: View): String {
        return link.tag as String
    }

    companion object {
        const val ANALYTICS_SCREEN = "create_account"

        /**
         * Keys must match those read by the lazy properties; getBundle("home", null) stores a null
         * gate state, which reads back as null.
         */
        fun getBundle(originScreen: String, signInState: String?): Bundle = Bundle().apply {
            putString("signin_gate_state_key", signInState)
            putString("ORIGIN_SCREEN_KEY", originScreen)
        }
    }
}

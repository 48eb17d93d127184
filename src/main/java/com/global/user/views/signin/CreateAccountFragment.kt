/*
 * Shows the account registration form and passes the user's actions on to registered listeners and
 * to the presenter behaviour. The factory's arguments supply the required origin screen and an
 * optional sign-in gate state. The view binding exists only between onCreateView and
 * onDestroyView, and formData, the dialog text callbacks and the link setup all read it, so they
 * must run inside that window. The host activity, captured in onAttach when it implements
 * ISignInViewHost, handles the toolbar, the loader and the gate screen. Sign-up, marketing
 * checkbox, link and back events go to every CreateAccountViewListener.
 */
package com.global.user.views.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.global.core.SignInGateOrigin
import com.global.core.accessibility.behaviours.AccessiblePageTitleFragmentBehaviour
import com.global.core.accessibility.behaviours.AccessibleToolbarFragmentBehaviour
import com.global.core.accessibility.fragment.IAccessibilityFragment
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.FormElement
import com.global.core.view.FormViewToolbar
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvp.IListenableViewDelegate
import com.global.guacamole.mvp.ListenableViewDelegate
import com.global.guacamole.ui.OnBackListener
import com.global.ui_components.textinputlayout.DialogTextInputListener
import com.global.ui_components.textview.createClickableLinks
import com.global.ui_components.utils.showKeyboard
import com.global.user.R
import com.global.user.behaviors.TooltipsBehavior
import com.global.user.databinding.CreateAccountBinding
import com.global.user.presenters.CreateAccountPresenter
import com.global.user.presenters.InputId
import com.global.user.utils.SignInGateManager
import com.global.webviews.ChromeTab
import org.koin.android.ext.android.getKoinScope

/**
 * The listeners collection used throughout comes from the delegated ListenableViewDelegate, so
 * adding and removing listeners is handled there, not in this class.
 */
class CreateAccountFragment : BehaviorFragment(), ICreateAccountView, OnBackListener,
    DialogTextInputListener, IAccessibilityFragment,
    IListenableViewDelegate<CreateAccountViewListener> by ListenableViewDelegate() {

    companion object {
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        private const val SIGN_IN_GATE_KEY = "signin_gate_state_key"
        const val ANALYTICS_SCREEN = "registration"

        /**
         * A null signInState is stored as a null string and later gives a null signInGateState; a
         * non-null value must match a SignInGateState constant name, or reading the state throws.
         */
        fun create(originScreen: String, signInState: String?): Fragment {
            return CreateAccountFragment().apply {
                arguments = Bundle().apply {
                    putString(ORIGIN_SCREEN_KEY, originScreen)
                    putString(SIGN_IN_GATE_KEY, signInState)
                }
            }
        }
    }

    private var _binding: CreateAccountBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    internal val binding get() = _binding!!
    /**
     * Stays null when the attaching context does not implement ISignInViewHost, so every host?.…
     * call below then does nothing.
     */
    private var host: ISignInViewHost? = null
    /**
     * Although lazy, it is resolved during construction, because the init block passes it to
     * PresenterBehavior.
     */
    private val presenter by lazy { getKoinScope().get<CreateAccountPresenter>() }
    private val accessibilityUtils: AccessibilityUtils by lazy { getKoinScope().get() }
    /**
     * Null when the argument is absent; enum valueOf throws IllegalArgumentException for an
     * unknown name on first read.
     */
    private val signInGateStateLazy by lazy {
        arguments?.getString(SIGN_IN_GATE_KEY)
            ?.let { SignInGateManager.SignInGateState.valueOf(it) }
    }
    override val signInGateState: SignInGateManager.SignInGateState?
        get() = signInGateStateLazy
    override val dateFormatPattern: String
        get() = binding.dateOfBirthInputLayout.dateFormatPattern
    /**
     * The argument is required: the first read throws IllegalArgumentException if the fragment was
     * built without going through create.
     */
    override val originScreen: String by lazy {
        arguments?.getString(ORIGIN_SCREEN_KEY)
            ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in CreateAccountFragment arguments")
    }
    override var toolbar: FormViewToolbar? = null
        private set
    /**
     * Reads and writes the activity title directly; while detached, a read returns an empty string
     * and a write is dropped.
     */
    override var title: String
        get() = activity?.title?.toString() ?: ""
        set(value) {
            activity?.title = value
        }
    /**
     * Built on first access, so it must not be read before onCreateView or after onDestroyView,
     * where binding throws. Later reads reuse these same elements until onDestroyView.
     */
    private var formDataCache: HashMap<InputId, FormElement>? = null
    /**
     * Three entries get a lambda that reads a related field only when invoked: confirm-password
     * reads the current trimmed password, post code reads the trimmed country text, and date of
     * birth reads the layout's date pattern.
     */
    override val formData: HashMap<InputId, FormElement>
        get() = formDataCache ?: run {
        hashMapOf(
            InputId.EMAIL to FormElement.create(binding.emailInputLayout),
            InputId.PASSWORD to FormElement.create(binding.passwordInputLayout),
            InputId.CONFIRM_PASSWORD to FormElement.create(binding.confirmPasswordInputLayout) { binding.passwordInput.text.toString().trim() },
            InputId.FIRST_NAME to FormElement.create(binding.firstNameInputLayout),
            InputId.SURNAME to FormElement.create(binding.surnameInputLayout),
            InputId.DATE_OF_BIRTH to FormElement.create(
                binding.dateOfBirthInputLayout,
                { dateFormatPattern }),
            InputId.EMAIL to FormElement.create(binding.emailInputLayout),
            InputId.COUNTRY to FormElement.create(binding.countryInputLayout),
            InputId.POST_CODE to FormElement.create(
                binding.addressPostcodeInputLayout,
                { binding.countryInput.text.toString().trim() }),
            InputId.GENDER to FormElement.create(binding.genderInputLayout),
            InputId.TELEPHONE to FormElement.create(binding.telephoneInputLayout)
        )
    }.also { formDataCache = it }
    private val toolbarId = R.id.toolbar

    /**
     * Behaviours are registered in the constructor, before any lifecycle callback, so the
     * presenter and the toolbar ID must already be usable here.
     */
    init {
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(ToolbarFragmentBehavior(toolbarId, showBackButton = true))
        addBehavior(AccessibleToolbarFragmentBehaviour(toolbarId, true))
        addBehavior(AccessiblePageTitleFragmentBehaviour(pageTitleForAccessibility))
        addBehavior(TooltipsBehavior(
            R.id.tooltips,
            ANALYTICS_SCREEN
        ) { originScreen })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that is not an ISignInViewHost leaves host null instead of
        // throwing.
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        // Cleared before super.onDetach so that no host calls reach the old activity once the
        // fragment has detached.
        host = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CreateAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Dropping the cache together with the binding makes the next formData read build elements
        // around the new view's layouts, not the destroyed ones.
        formDataCache = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        host?.showToolbar(true, true, getString(R.string.create_account_title))
        binding.signUp.setOnClickListener { onSignUpClicked() }

        // These are the three layouts whose dialog tags onTextChanged routes text back to.
        binding.genderInputLayout.targetFragment = this
        binding.dateOfBirthInputLayout.targetFragment = this
        binding.countryInputLayout.targetFragment = this

        // The email field takes focus and the keyboard opens only when no screen reader is
        // running.
        if (!accessibilityUtils.isScreenReaderEnabled) {
            binding.emailInput.apply {
                requestFocus()
                showKeyboard()
            }
        }
        // Only a change to checked logs the marketing event; unchecking logs nothing.
        binding.marketingEmail.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                listeners.forEach { it.logMarketingEvent() }
            }
        }
        accessibilityUtils.applyCustomEditTextClickActionDescription(binding.dateOfBirthInput,
            getString(R.string.user_date_of_birth),
            getString(R.string.create_account_date_of_birth_action))
        accessibilityUtils.applyCustomEditTextClickActionDescription(binding.genderInput,
            getString(R.string.user_gender),
            getString(R.string.create_account_gender_action))
        accessibilityUtils.applyCustomEditTextClickActionDescription(binding.countryInput,
            getString(R.string.user_country),
            getString(R.string.create_account_country_action))
    }

    /**
     * Listeners hear about the abort before the toolbar is hidden. The activity is finished only
     * for the NEW_ACCOUNT_ACCESS origin, and the result is always false.
     */
    override fun onBackPressed(): Boolean {
        listeners.forEach { it.onSignUpAborted() }
        host?.showToolbar(false)
        if (originScreen == SignInGateOrigin.NEW_ACCOUNT_ACCESS.screen) {
            activity?.finish()
        }
        return false
    }

    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        // The first layout whose tag equals dialogFragmentTag gets the text. A tag matching none
        // of the three, including null, is ignored.
        when (dialogFragmentTag) {
            binding.genderInputLayout.dialogFragmentTag -> {
                binding.genderInputLayout.onTextChanged(dialogFragmentTag, text)
            }

            binding.dateOfBirthInputLayout.dialogFragmentTag -> {
                binding.dateOfBirthInputLayout.onTextChanged(dialogFragmentTag, text)
            }

            binding.countryInputLayout.dialogFragmentTag -> {
                binding.countryInputLayout.onTextChanged(dialogFragmentTag, text)
            }
        }
    }

    override fun showLoader() {
        host?.showLoader()
    }

    override fun hideLoader() {
        host?.hideLoader()
    }

    /**
     * Null whenever no host is attached.
     */
    override val currentGateScreen: HardGateScreenDTO?
        get() = host?.getGateScreen()

    private fun onSignUpClicked() {
        // Focus is cleared from the whole window before listeners are told, and the checkbox state
        // is read at click time.
        activity?.window?.decorView?.clearFocus()
        listeners.forEach { it.onSignUpClicked(binding.marketingEmail.isChecked) }
    }

    /**
     * Each call installs a new click listener on the why-to-register link, replacing the previous
     * one.
     */
    override fun setWebLinks(signInLinksDTO: SignInLinksDTO) {
        setTermsAndPrivacyPolicyLinks(
            signInLinksDTO.termsConditionsLink,
            signInLinksDTO.privacyPolicyLink
        )
        // A click first notifies the listeners and then opens the link's href.
        binding.whyToRegisterLink.setOnClickListener {
            listeners.forEach { it.onWhyToSignInClicked() }
            onLinkClicked(signInLinksDTO.whyToRegisterLink.href)
        }
    }

    private fun setTermsAndPrivacyPolicyLinks(terms: String, policy: String) {
        // Each pair links a clickable string resource from the terms text to a handler that opens
        // the matching URL.
        binding.termsConditions.createClickableLinks(
            Pair(getString(R.string.terms_clickable), View.OnClickListener { onLinkClicked(terms) }),
            Pair(getString(R.string.policy_clickable), View.OnClickListener { onLinkClicked(policy) })
        )
    }

    private fun onLinkClicked(url: String) {
        // context is passed as it is, so after detach the call gets null.
        ChromeTab.open(context, url)
    }
    /**
     * The same string resource serves as the toolbar title in onViewCreated and, through the init
     * block, as the accessibility page title.
     */
    override val pageTitleForAccessibility: Int
        get() = R.string.create_account_title
}

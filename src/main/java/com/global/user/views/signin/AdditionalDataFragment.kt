/*
 * Shows only the account details still missing during sign-in and sends the user's actions to a
 * presenter as intents. The presenter is attached through a behavior in init. It pushes
 * AdditionalDataState into render, which switches the host's loader and picks which inputs are
 * visible. Submit and back presses go out through one PublishSubject exposed as intentObservable.
 * formData and dateFormatPattern read the live binding, so they work only between onCreateView and
 * onDestroyView. Picker dialogs report back through onTextChanged, which routes by dialog tag and,
 * for country, shows or hides the postcode input.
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
import com.global.core.view.FormElement
import com.global.core.view.FormView
import com.global.core.view.FormViewToolbar
import com.global.guacamole.data.signin.Country
import com.global.guacamole.mvi.MviView
import com.global.guacamole.ui.OnBackListener
import com.global.ui_components.textinputlayout.DialogTextInputListener
import com.global.user.R
import com.global.user.behaviors.TooltipsBehavior
import com.global.user.databinding.AdditionalDataBinding
import com.global.user.domain.Postcode
import com.global.user.presenters.AdditionalDataIntent
import com.global.user.presenters.AdditionalDataPresenter
import com.global.user.presenters.AdditionalDataState
import com.global.user.presenters.InputId
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

class AdditionalDataFragment : BehaviorFragment(), FormView<InputId>, OnBackListener, DialogTextInputListener,
    MviView<AdditionalDataIntent, AdditionalDataState> {

    private val presenter by inject<AdditionalDataPresenter>()

    private var _binding: AdditionalDataBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView, since
     * _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Throws IllegalArgumentException if the fragment was built without the key, which create
     * always sets.
     */
    val originScreen by lazy {
        arguments?.getString(ORIGIN_SCREEN_KEY)
            ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in AdditionalDataFragment arguments")
    }
    /**
     * Null when the attaching context does not implement ISignInViewHost, so toolbar and loader
     * calls silently do nothing.
     */
    private var host: ISignInViewHost? = null

    init {
        addBehavior(PresenterBehavior(this, presenter))
        // The lambda defers reading originScreen, because create sets arguments only after the
        // constructor and init have run, so reading it here directly would throw.
        addBehavior(TooltipsBehavior(R.id.tooltips, "additional_data") { originScreen })
    }

    /**
     * The map is built from the current layouts on each read, so it must be read while the view
     * exists, or binding throws.
     */
    override val formData
        get() = hashMapOf(
            InputId.EMAIL to FormElement.create(binding.emailInputLayout),
            InputId.FIRST_NAME to FormElement.create(binding.firstNameInputLayout),
            InputId.DATE_OF_BIRTH to FormElement.create(binding.dateOfBirthInputLayout) { dateFormatPattern },
            InputId.COUNTRY to FormElement.create(binding.countryInputLayout),
            InputId.POST_CODE to FormElement.create(binding.addressPostcodeInputLayout) { binding.countryInput.text.toString() },
            InputId.GENDER to FormElement.create(binding.genderInputLayout)
        )

    /**
     * With no activity attached, the setter drops the value and the getter returns an empty
     * string.
     */
    override var title: String
        set(value) {
            activity?.title = value
        }
        get() = activity?.title?.toString() ?: ""

    override val toolbar: FormViewToolbar? = null

    /**
     * A PublishSubject does not replay, so intents emitted before the presenter subscribes are
     * lost.
     */
    private val intentSubject by lazy { PublishSubject.create<AdditionalDataIntent>() }

    val dateFormatPattern get() = binding.dateOfBirthInputLayout.dateFormatPattern

    companion object {
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        const val ANALYTICS_SCREEN = "additional_data"
        fun create(originScreen: String): Fragment = AdditionalDataFragment().apply {
            arguments = Bundle().apply {
                putString(ORIGIN_SCREEN_KEY, originScreen)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ISignInViewHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AdditionalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the old view hierarchy alive while it has no view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showToolbar(true, true)
        binding.signUp.setOnClickListener { onSubmitClicked() }
        // Setting the target fragment lets these pickers' dialogs deliver their results to
        // onTextChanged.
        binding.genderInputLayout.targetFragment = this
        binding.dateOfBirthInputLayout.targetFragment = this
        binding.countryInputLayout.targetFragment = this
    }

    override val intentObservable: Observable<AdditionalDataIntent>
        get() = intentSubject

    override fun render(state: AdditionalDataState) {
        if (state.loading) {
            showLoader()
        } else {
            hideLoader()
        }
        // Only the fields still missing from the account are shown
        state.account?.run {
            // The postcode is shown when the country is missing, since showFields then defaults it
            // to UK, or when the country is UK and the postcode is empty. For example, an empty
            // country shows both fields, UK with an empty postcode shows only the postcode, and
            // any other country hides it.
            showFields(
                email.isEmpty(),
                firstName.isEmpty(),
                day.isEmpty(),
                gender.isEmpty(),
                country.isEmpty(),
                country.isEmpty() || (country == Country.UK.code && postCode.isEmpty())
            )
            // Prefills a known country so the country input and the postcode rule in onTextChanged
            // start from the account's value.
            if (country.isNotEmpty()) binding.countryInput.setText(country)
        }
    }

    override fun onBackPressed() = false.also {
        intentSubject.onNext(AdditionalDataIntent.AbortIntent)
    }

    override fun onTextChanged(dialogFragmentTag: String?, text: String) {
        if (dialogFragmentTag == binding.genderInputLayout.dialogFragmentTag) {
            binding.genderInputLayout.onTextChanged(dialogFragmentTag, text)
        } else if (dialogFragmentTag == binding.dateOfBirthInputLayout.dialogFragmentTag) {
            binding.dateOfBirthInputLayout.onTextChanged(dialogFragmentTag, text)
        } else if (dialogFragmentTag == binding.countryInputLayout.dialogFragmentTag) {
            binding.countryInputLayout.onTextChanged(dialogFragmentTag, text)
            // If editText is null, this yields the string "null", which never matches the UK code,
            // so the postcode input is hidden.
            val countryCode = binding.countryInputLayout.editText?.text.toString()
            binding.addressPostcodeInputLayout.visible(countryCode == Country.UK.code)
        }
    }

    private fun showLoader() {
        host?.showLoader()
    }

    private fun hideLoader() {
        host?.hideLoader()
    }

    private fun showFields(
        showEmail: Boolean,
        showName: Boolean,
        showBirthDate: Boolean,
        showGender: Boolean,
        showCountry: Boolean,
        showPostCode: Boolean
    ) {
        binding.emailInputLayout.visible(showEmail)
        binding.firstNameInputLayout.visible(showName)
        binding.dateOfBirthInputLayout.visible(showBirthDate)
        binding.genderInputLayout.visible(showGender)
        binding.countryInputLayout.visible(showCountry)
        // An empty but visible country input defaults to UK, which matches render showing the
        // postcode whenever the country is missing.
        if (showCountry && binding.countryInput.text.isNullOrEmpty()) binding.countryInput.setText(Country.UK.code)
        binding.addressPostcodeInputLayout.visible(showPostCode)
    }

    private fun onSubmitClicked() {
        activity?.window?.decorView?.clearFocus()
        Postcode.parse(binding.addressPostcodeInputLayout.editText?.text.toString())
        // formData is rebuilt from the layouts at click time. The date pattern is sent with it so
        // the date-of-birth text can be read in the same format the input uses.
        intentSubject.onNext(AdditionalDataIntent.SubmitIntent(formData, dateFormatPattern))
    }
}

/*
 * Drives the email sign-up form. When a view attaches, the presenter shows or hides the telephone
 * field from remote config, registers its listener and logs that sign-up started. On a sign-up tap
 * it clears old errors and validates the form. It then resolves the Gigya settings on a background
 * scheduler: the global defaults when the brand id is -1, otherwise the config of the station
 * whose parent brand matches. It builds UserAccountDetails from the form and passes them to the
 * email sign-up handler. attachedView is set in onAttach and cleared in onDetach, and every
 * callback reads it null-safely, so results that arrive after detach skip all view updates.
 */
package com.global.user.presenters

import com.global.core.IResourceProvider
import com.global.core.view.resetErrorState
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.services.GigyaFeatureDTO
import com.global.guacamole.data.signin.Country
import com.global.guacamole.data.signin.Gender
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.guacamole.utils.rx3.toRx2Single
import com.global.logger.api.android_logger.Logger
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.stations.platform.StationsApi
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.gigya.IEmailSignUpHandler
import com.global.user.gigya.SignUpListener
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.InputId.COUNTRY
import com.global.user.presenters.InputId.DATE_OF_BIRTH
import com.global.user.presenters.InputId.EMAIL
import com.global.user.presenters.InputId.FIRST_NAME
import com.global.user.presenters.InputId.GENDER
import com.global.user.presenters.InputId.PASSWORD
import com.global.user.presenters.InputId.POST_CODE
import com.global.user.presenters.InputId.SURNAME
import com.global.user.presenters.InputId.TELEPHONE
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.CreateAccountViewListener
import com.global.user.views.signin.ICreateAccountView

import io.reactivex.Single

import java.util.Calendar

class CreateAccountPresenter(
    internal val resourceProvider: IResourceProvider,
    private val createAccountHandler: IEmailSignUpHandler,
    private val formValidator: IUserAccountFormValidator,
    private val globalConfigInteractor: GlobalConfigInteractor,
    internal val messageBus: IMessageBus,
    private val signInGateManager: SignInGateManager,
    private val analytics: UserAnalytics,
    internal val stationsApi: StationsApi,
    internal val brandProvider: BrandProvider,
    private val schedulers: SchedulerProvider,
    internal val crashlyticsLogger: ICrashlyticsLogger
) : Presenter<ICreateAccountView>() {

    /**
     * Shared by the listener and the sign-up callbacks. It is non-null only between onAttach and
     * onDetach.
     */
    var attachedView: ICreateAccountView? = null

    private fun updateTelephoneVisibility(view: ICreateAccountView) {
        // Visibility comes from the telephoneFieldEnabled setting, which is read once per attach.
        // If the form has no TELEPHONE element, nothing changes.
        view.formData[TELEPHONE]?.setVisible(globalConfigInteractor.getFeatures().settings.telephoneFieldEnabled)
    }

    override fun onAttach(view: ICreateAccountView) {
        // Assigned first because onSignupStarted reads originScreen through attachedView.
        attachedView = view
        updateTelephoneVisibility(view)
        view.addListener(viewListener)
        view.setWebLinks(globalConfigInteractor.getFeatures().signIn.links)
        onSignupStarted()
    }

    private fun onSignupStarted() = analytics.logSignUpStarted(attachedView?.originScreen)

    override fun onDetach(view: ICreateAccountView) {
        // The listener is removed before super.onDetach runs, and the view reference is cleared
        // last. Taps after this point find no view and return early.
        view.removeListener(viewListener)
        super.onDetach(view)
        attachedView = null
    }

    private val viewListener = object : CreateAccountViewListener {
        override fun onWhyToSignInClicked() = analytics.logWhyToRegisterSelected(attachedView?.originScreen, "registration")

        override fun onSignUpClicked(checked: Boolean) {
            // Taps that arrive while no view is attached are ignored.
            val view = attachedView ?: return
            with(this@CreateAccountPresenter) {
                // Clears error marks left by an earlier attempt before the form is validated
                // again.
                view.formData.resetErrorState()

                // An invalid form stops here, so no loader is shown and no request is sent.
                if (!formValidator.validate(view.formData)) return

                view.showLoader()

                // Each features emission is turned into a single-element list holding the Gigya
                // config. Because flatMapSingle is used, every emission starts a new lookup and a
                // new register call.
                globalConfigInteractor.getFeaturesObservable()
                    .toRx2Observable()
                    .flatMapSingle {
                        with (this@CreateAccountPresenter) {
                            val brandId = brandProvider.brandId()
                            // A brand id of -1 means no brand, so the global sign-in Gigya
                            // defaults are used. These defaults may be null.
                            if (brandId == -1) {
                                return@flatMapSingle Single.just(listOf(it.signIn.gigya?.defaults))
                            } else {
                                // Picks the first station whose parentBrandId equals the brand id.
                                // For example, with brand 7 and stations whose parents are 3 and
                                // 7, the second station's Gigya config is used. If no station
                                // matches, an exception is thrown and handled by the error branch
                                // below.
                                return@flatMapSingle stationsApi.stations()
                                    .toRx2Single()
                                    .map { it.stations.find { it.parentBrandId == brandProvider.brandId() } ?: throw Exception("""
                                        /stations does not contain brand (${brandProvider.brandId()})
                                        """.trimMargin()) }
                                    .map { listOf(it.config.features?.gigya) }
                            }
                        }
                    }
                    .subscribeOn(schedulers.background.toRx2Scheduler())
                    .observeOn(schedulers.main.toRx2Scheduler())
                    .subscribeUntilDetached(
                        {
                            // Runs on the main scheduler after observeOn, so the form is read on
                            // the UI thread.
                            val account = view.formData.toUserAccountDetails(view.dateFormatPattern)
                            // A missing password element is sent as an empty string. first() is
                            // the resolved Gigya config, which can be null.
                            sendRegisterAccountRequest(
                                account,
                                view.formData[PASSWORD]?.getText() ?: "",
                                checked,
                                it.first()
                            )
                        },
                        {
                            // Handles any failure in the chain, including config, the stations
                            // call or a missing brand. It logs the error, reports a generic
                            // message and removes the loader, so the user can retry.
                            LOG.e(it.message ?: "", it)
                            crashlyticsLogger.log("Account registration failed - ${it.message}")
                            messageBus.postMessage(ErrorMessage(resourceProvider.getString(R.string.something_went_wrong)))
                            view.hideLoader()
                        })
            }
        }

        override fun onSignUpAborted() {
            // Logs the gate visit count and the current gate screen along with the origin screen.
            analytics.logSignUpBackTapped(attachedView?.originScreen,
                signInGateManager.totalVisits.get(),
                attachedView?.currentGateScreen)
        }

        override fun logMarketingEvent() {
            analytics.logMarketingEmail("registration")
        }
    }

    /**
     * Reads each form element's text, and any missing element becomes an empty string. The date of
     * birth is split into day, month and year strings.
     */
    internal fun HashMap<InputId, com.global.core.view.FormElement>.toUserAccountDetails(dateFormatPattern: String): UserAccountDetails {
        val calendar = Calendar.getInstance()
        // The date of birth text is parsed with the view's pattern, and the result drives the
        // calendar fields below.
        calendar.time = FormValidatorRules.parseDate(this[DATE_OF_BIRTH]?.getText() ?: "", dateFormatPattern)

        return UserAccountDetails(
            socialProvider = SocialProvider.LOCAL.gigyaValue,
            firstName = this[FIRST_NAME]?.getText() ?: "",
            lastName = this[SURNAME]?.getText() ?: "",
            email = this[EMAIL]?.getText() ?: "",
            day = calendar.get(Calendar.DAY_OF_MONTH).toString(),
            month = (calendar.get(Calendar.MONTH) + 1).toString(), // zero based
            year = calendar.get(Calendar.YEAR).toString(),
            postCode = this[POST_CODE]?.getText() ?: "",
            gender = with(this[GENDER]?.getText() ?: "") {
                // Gender is chosen by matching the displayed text against localized strings. Text
                // that matches none of them is sent as an empty code.
                when (this) {
                    resourceProvider.getString(R.string.gender_male) -> {
                        Gender.MALE.code
                    }
                    resourceProvider.getString(R.string.gender_female) -> {
                        Gender.FEMALE.code
                    }
                    resourceProvider.getString(R.string.gender_unspecified) -> {
                        Gender.UNSPECIFIED.code
                    }
                    else -> ""
                }
            },
            country = with(this[COUNTRY]?.getText() ?: "") {
                // Country is matched the same way, with only the UK and other options recognised.
                // Anything else becomes an empty code.
                when (this) {
                    resourceProvider.getString(R.string.country_uk) -> Country.UK.code
                    resourceProvider.getString(R.string.country_other) -> Country.OTHER.code
                    else -> ""
                }
            },
            telephone = this[TELEPHONE]?.getText() ?: ""
        )
    }

    /**
     * The handler reports its outcome through the SignUpListener below, and both outcomes end by
     * hiding the loader.
     */
    internal fun sendRegisterAccountRequest(
        account: UserAccountDetails,
        password: String,
        marketingPreferences: Boolean,
        gigya: GigyaFeatureDTO?
    ) {

        createAccountHandler.register(
            account,
            password,
            marketingPreferences,
            gigya,
            object : SignUpListener {
                override fun onSuccess(account: UserAccountDetails) {
                    val originScreen = attachedView?.originScreen
                    // Inside the sign-in gate, the completion event also records the current gate
                    // screen.
                    if (isLaunchGate()) {
                        analytics.logSignUpCompleted(attachedView?.originScreen,
                            signInGateManager.totalVisits.get(),
                            attachedView?.currentGateScreen)
                    } else {
                        analytics.logSignUpCompleted(originScreen, signInGateManager.totalVisits.get())
                    }
                    attachedView?.hideLoader()
                }

                override fun onSignUpFailed(error: GigyaCustomError) {
                    // Email errors are shown inline on the email field and focus it. Every other
                    // field error posts the top-level error message, once per such entry. A null
                    // formErrors list posts the message once.
                    error.formErrors?.forEach {
                        if (it.fieldName == "email") {
                            displayError(EMAIL, it.message, true)
                        } else {
                            messageBus.postMessage(ErrorMessage(error.message))
                        }
                    } ?: messageBus.postMessage(ErrorMessage(error.message))
                    attachedView?.hideLoader()
                }

                // A gate launch is detected only by a non-null signInGateState on the attached
                // view.
                private fun isLaunchGate(): Boolean = attachedView?.signInGateState != null
            }
        )
    }

    /**
     * Shows the message on the element and optionally focuses it. Nothing happens when the view is
     * detached or the element is absent.
     */
    private fun displayError(inputId: InputId, message: String, requestFocus: Boolean = false) = attachedView?.formData?.get(inputId)?.let {
        it.onError.invoke(message)
        if (requestFocus) it.requestFocus.invoke()
    }

    companion object {
        /**
         * Logger shared by all instances, used for failures in the sign-up chain.
         */
        private val LOG = Logger.FACTORY.create(CreateAccountPresenter::class.java)
    }
}

/*
 * Records analytics for user accounts and the sign-in gate. The interface lists the events a
 * caller can report, the companion holds the event names and parameter keys, and Impl turns each
 * call into one or two AnalyticsLogger calls. Legacy events go through logLegacyEvent with an
 * Android Bundle, mostly built by getGateBundle, while the newer account events go through
 * logEvent with key-value pairs. Sign-in and sign-up completions emit both kinds, so one user
 * action lands under two event names. Impl holds no mutable state: the brand name is resolved
 * lazily, and the visit count for a started sign-up is read from SignInGateManager at call time.
 */
package com.global.user

import android.os.Bundle
import com.global.core.IResourceProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvi.afterReductionTransformer
import com.global.user.presenters.AdditionalDataState
import com.global.user.utils.SignInGateManager
import com.global.user.utils.visitTypeMapping
import io.reactivex.ObservableTransformer

/**
 * Callers supply the origin screen, visit number and gate screen data they already hold. Impl
 * works out only two values itself: the visit count in logSignUpStarted and the brand name.
 */
interface UserAnalytics {
    fun logSignInTapped()
    fun logSignOutTapped()
    fun logAccountPasswordUpdated()
    fun logAccountPasswordNotUpdated()
    fun logViewUserDetailsTapped()
    fun logEditUserDetailsTapped()
    fun logAccountDetailsUpdated()

    /**
     * A null visit, origin or screen data is left out of the legacy bundle by getGateBundle rather
     * than written as a placeholder.
     */
    fun logSignUpBackTapped(origin: String?, visit: Int?, screenData: HardGateScreenDTO?)
    fun logSignUpStarted(origin: String?)
    fun logGatePrompted(origin: String, visit: Int, screenData: HardGateScreenDTO?)
    fun logHardGatePrompted(origin: String, visit: Int? = null)
    fun logGateCloseSelected(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
    /**
     * Default arguments live only on the interface and Impl's overrides inherit them, so calls
     * through either type behave the same. isNewFlow defaults to false only for this sign-up
     * variant; the sign-in variant below must always be given it.
     */
    fun logEncouragementSignUpSelected(originScreen: String? = null, visit: Int, screenData: HardGateScreenDTO, isNewFlow: Boolean = false)
    fun logEncouragementSignInSelected(originScreen: String? = null, visit: Int, screenData: HardGateScreenDTO, isNewFlow: Boolean)
    fun logSignInStarted(origin: String?, visit: Int)
    fun logSignInCompleted(origin: String?, visit: Int, screenData: HardGateScreenDTO? = null)
    fun logSignUpCompleted(origin: String?, visit: Int, screenData: HardGateScreenDTO? = null)
    fun logCreateAccount(origin: String, visit: Int? = null, screenData: HardGateScreenDTO? = null)
    fun logFacebookCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
    fun logTwitterCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)
    fun logAppleCompleted(origin: String?, visit: Int? = null, screenData: HardGateScreenDTO? = null)

    fun logTooltipsSelected(origin: String, fromScreen: String)
    fun logWhyToRegisterSelected(origin: String?, fromScreen: String)
    fun logMarketingEmail(screen: String)
    fun logProfileFinalisationComplete()
    /**
     * Returns a stream transformer over state-reducer functions instead of logging straight away,
     * so it can be composed into the profile-finalisation MVI stream.
     */
    fun logProfileFinalisationIncomplete(): ObservableTransformer<(AdditionalDataState) -> AdditionalDataState, (AdditionalDataState) -> AdditionalDataState>

    /**
     * Holds both event names and parameter keys. Not every *_PROPERTY constant is a key: FACEBOOK,
     * TWITTER, APPLE and EMAIL are used as values of the provider key, and TOOL_TIPS_PROPERTY is
     * used as an event name by logTooltipsSelected.
     */
    companion object {
        const val ORIGIN_SCREEN_PROPERTY = "origin_screen"
        const val VISIT_PROPERTY = "visit"
        const val SCREEN_PROPERTY = "screen"
        const val TOOL_TIPS_PROPERTY = "tool_tips"
        const val FACEBOOK_PROPERTY = "facebook"
        const val TWITTER_PROPERTY = "twitter"
        const val APPLE_PROPERTY = "apple"
        const val EMAIL_PROPERTY = "email"
        const val PROVIDER_PROPERTY = "provider"
        const val PRODUCT_BRAND_PROPERTY = "product_brand"

        // Key under which getGateBundle stores the gate screen's image URL.
        const val CREATIVE = "creative"

        const val SIGN_IN_STARTED_EVENT = "sign_in_started"
        const val REGISTRATION_ABORTED = "registration_aborted"
        const val ACCOUNT_SIGN_IN_EVENT = "account_sign_in"
        const val ACCOUNT_REGISTRATION_EVENT = "account_registration"
        const val SIGN_UP_STARTED_EVENT = "sign_up_started"
        const val SIGN_IN_TAPPED = "sign_in_tapped"
        const val VIEW_ACCOUNT_DETAILS_TAPPED = "view_account_details_tapped"
        const val EDIT_ACCOUNT_DETAILS_TAPPED = "edit_account_details_tapped"
        const val ACCOUNT_DETAILS_UPDATED = "account_details_updated"
        const val SIGN_OUT_TAPPED = "sign_out_tapped"
        const val ACCOUNT_PASSWORD_UPDATED = "account_password_updated"
        const val ACCOUNT_PASSWORD_NOT_UPDATED = "account_password_not_updated"
        const val PROFILE_FINALISATION_COMPLETE = "profile_finalisation_complete"
        const val PROFILE_FINALISATION_INCOMPLETE = "profile_finalisation_incomplete"

        // Event names for the sign-in gate itself, each logged with a bundle from getGateBundle.
        const val SIGN_IN_HARD_GATE_PROMPT = "sign_in_hard_gate_prompt"
        const val SIGN_IN_GATE_PROMPT = "sign_in_gate_prompt"
        const val SIGN_IN_GATE_DISMISS = "sign_in_gate_dismiss"
        const val SIGN_IN_GATE_CREATE_ACCOUNT = "sign_in_gate_create_account"
        const val SIGN_IN_GATE_HAVE_AN_ACCOUNT = "sign_in_gate_have_an_account"

        // Legacy event names for registration steps. Except for reg_start_reg_email, each is
        // logged together with an account_sign_in or account_registration event.
        const val REG_START_REG_EMAIL = "reg_start_reg_email"
        const val REG_START_REG_EMAIL_LOGIN = "reg_start_reg_email_login"
        const val REG_START_REG_EMAIL_COMPLETE = "reg_start_reg_email_complete"
        const val REG_START_REG_FB_COMPLETE = "reg_start_reg_fb_complete"
        const val REG_START_REG_TW_COMPLETE_EVENT = "reg_start_reg_tw_complete"
        const val REG_START_REG_APPLE_COMPLETE = "reg_start_reg_apple_complete"
        const val WHY_TO_REGISTER_EVENT = "why_to_register"
        const val OPTIN_EMAIL_SUBSCRIBED = "optin_email_subscribed"
    }

    class Impl(private val analyticsLogger: AnalyticsLogger,
                private val resourcesProvider: IResourceProvider,
                private val signInGateManager: SignInGateManager) : UserAnalytics {
        /**
         * Resolved from the app name string resource on first use. Only the three social-provider
         * completion methods read it; the email flows never do.
         */
        private val productBrand by lazy { resourcesProvider.getString(R.string.app_name) }

        override fun logSignInTapped() {
            analyticsLogger.logLegacyEvent(UserAnalytics.SIGN_IN_TAPPED)
        }

        override fun logViewUserDetailsTapped() {
            analyticsLogger.logLegacyEvent(UserAnalytics.VIEW_ACCOUNT_DETAILS_TAPPED)
        }

        override fun logEditUserDetailsTapped() {
            analyticsLogger.logLegacyEvent(UserAnalytics.EDIT_ACCOUNT_DETAILS_TAPPED)
        }

        override fun logAccountDetailsUpdated() {
            analyticsLogger.logLegacyEvent(UserAnalytics.ACCOUNT_DETAILS_UPDATED)
        }

        override fun logSignOutTapped() {
            analyticsLogger.logLegacyEvent(UserAnalytics.SIGN_OUT_TAPPED)
        }

        override fun logAccountPasswordUpdated() {
            analyticsLogger.logLegacyEvent(UserAnalytics.ACCOUNT_PASSWORD_UPDATED)
        }

        override fun logAccountPasswordNotUpdated() {
            analyticsLogger.logLegacyEvent(UserAnalytics.ACCOUNT_PASSWORD_NOT_UPDATED)
        }

        override fun logProfileFinalisationComplete() {
            analyticsLogger.logLegacyEvent(UserAnalytics.PROFILE_FINALISATION_COMPLETE)
        }

        override fun logProfileFinalisationIncomplete(): ObservableTransformer<(AdditionalDataState) -> AdditionalDataState, (AdditionalDataState) -> AdditionalDataState> {
            // The log call sits inside the block handed to afterReductionTransformer rather than
            // being made here, so when the event fires depends on that helper and on the stream
            // the transformer is applied to.
            return afterReductionTransformer {
                analyticsLogger.logLegacyEvent(UserAnalytics.PROFILE_FINALISATION_INCOMPLETE)
            }
        }

        /**
         * All three values pass through getGateBundle, so any that is null is simply absent from
         * the registration_aborted bundle.
         */
        override fun logSignUpBackTapped(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(REGISTRATION_ABORTED, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
        }

        override fun logGatePrompted(origin: String, visit: Int, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.SIGN_IN_GATE_PROMPT, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
        }

        /**
         * No screen data is passed, so this bundle never carries the creative key.
         */
        override fun logHardGatePrompted(origin: String, visit: Int?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.SIGN_IN_HARD_GATE_PROMPT, getGateBundle(
                    visit = visit,
                    origin = origin))
        }

        override fun logGateCloseSelected(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.SIGN_IN_GATE_DISMISS, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
        }

        /**
         * The gate bundle here carries visit and creative only. originScreen is used only for the
         * sign_up_started event that follows when isNewFlow is true.
         */
        override fun logEncouragementSignUpSelected(originScreen: String?, visit: Int, screenData: HardGateScreenDTO, isNewFlow: Boolean) {
            analyticsLogger.logLegacyEvent(UserAnalytics.SIGN_IN_GATE_CREATE_ACCOUNT, getGateBundle(
                    visit = visit,
                    screenData = screenData))
            // logSignUpStarted reads its own visit count from SignInGateManager and ignores the
            // visit passed to this method.
            if (isNewFlow) logSignUpStarted(originScreen)
        }

        /**
         * Mirrors the sign-up variant, but forwards the caller's visit to logSignInStarted instead
         * of rereading it.
         */
        override fun logEncouragementSignInSelected(originScreen: String?, visit: Int, screenData: HardGateScreenDTO, isNewFlow: Boolean) {
            analyticsLogger.logLegacyEvent(UserAnalytics.SIGN_IN_GATE_HAVE_AN_ACCOUNT, getGateBundle(
                    visit = visit,
                    screenData = screenData))
            if (isNewFlow) logSignInStarted(originScreen, visit)
        }

        /**
         * Emits two events for one email sign-in. The first is the legacy
         * reg_start_reg_email_login bundle with the raw visit number; the second is
         * account_sign_in with the visit passed through visitTypeMapping.
         */
        override fun logSignInCompleted(origin: String?, visit: Int, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.REG_START_REG_EMAIL_LOGIN, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
            // origin.toString() on a null origin yields the text "null", so unlike in the bundle,
            // origin_screen is present here even when no origin is known. Provider is fixed to
            // email, and no product_brand is attached, unlike the social flows.
            analyticsLogger.logEvent(UserAnalytics.ACCOUNT_SIGN_IN_EVENT,
                    ORIGIN_SCREEN_PROPERTY to origin.toString(),
                    VISIT_PROPERTY to visitTypeMapping(visit, origin).value,
                    PROVIDER_PROPERTY to EMAIL_PROPERTY)
        }

        /**
         * Same two-event pattern as logSignInCompleted, with account_registration as the second
         * event name.
         */
        override fun logSignUpCompleted(origin: String?, visit: Int, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.REG_START_REG_EMAIL_COMPLETE, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
            analyticsLogger.logEvent(UserAnalytics.ACCOUNT_REGISTRATION_EVENT,
                    ORIGIN_SCREEN_PROPERTY to origin.toString(),
                    VISIT_PROPERTY to visitTypeMapping(visit, origin).value,
                    PROVIDER_PROPERTY to EMAIL_PROPERTY)
        }

        override fun logSignUpStarted(origin: String?) {
            // Taken from the gate manager's running total at call time, not from a caller. Two
            // calls for the same origin can therefore report different visit types if the count
            // changes between them.
            val visits = signInGateManager.totalVisits.get()
            analyticsLogger.logEvent(UserAnalytics.SIGN_UP_STARTED_EVENT,
                    ORIGIN_SCREEN_PROPERTY to origin.toString(),
                    VISIT_PROPERTY to visitTypeMapping(visits, origin).value,
                    PROVIDER_PROPERTY to EMAIL_PROPERTY)
        }

        /**
         * Logs only the newer event, with no legacy bundle and no provider parameter.
         */
        override fun logSignInStarted(origin: String?, visit: Int) {
            analyticsLogger.logEvent(UserAnalytics.SIGN_IN_STARTED_EVENT,
                    ORIGIN_SCREEN_PROPERTY to origin.toString(),
                    VISIT_PROPERTY to visitTypeMapping(visit, origin).value)
        }

        /**
         * Facebook, Twitter and Apple completions share one shape: the legacy provider-specific
         * event, then account_sign_in tagged with product_brand and the provider name. Only the
         * legacy event name and the provider value differ, so a change to one usually belongs in
         * all three.
         */
        override fun logFacebookCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.REG_START_REG_FB_COMPLETE, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
            // visit may be null here and is handed to visitTypeMapping as it is.
            analyticsLogger.logEvent(UserAnalytics.ACCOUNT_SIGN_IN_EVENT,
                    PRODUCT_BRAND_PROPERTY to productBrand,
                    ORIGIN_SCREEN_PROPERTY to origin.toString(),
                    VISIT_PROPERTY to visitTypeMapping(visit, origin).value,
                    PROVIDER_PROPERTY to FACEBOOK_PROPERTY)
        }

        override fun logTwitterCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.REG_START_REG_TW_COMPLETE_EVENT, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
            analyticsLogger.logEvent(UserAnalytics.ACCOUNT_SIGN_IN_EVENT,
                    PRODUCT_BRAND_PROPERTY to productBrand,
                    ORIGIN_SCREEN_PROPERTY to origin.toString(),
                    VISIT_PROPERTY to visitTypeMapping(visit, origin).value,
                    PROVIDER_PROPERTY to TWITTER_PROPERTY)
        }

        override fun logAppleCompleted(origin: String?, visit: Int?, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.REG_START_REG_APPLE_COMPLETE, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
            analyticsLogger.logEvent(UserAnalytics.ACCOUNT_SIGN_IN_EVENT,
                    PRODUCT_BRAND_PROPERTY to productBrand,
                    ORIGIN_SCREEN_PROPERTY to origin.toString(),
                    VISIT_PROPERTY to visitTypeMapping(visit, origin).value,
                    PROVIDER_PROPERTY to APPLE_PROPERTY)
        }

        /**
         * Logs only the legacy reg_start_reg_email event. origin is non-null, so this bundle
         * always has origin_screen.
         */
        override fun logCreateAccount(origin: String, visit: Int?, screenData: HardGateScreenDTO?) {
            analyticsLogger.logLegacyEvent(UserAnalytics.REG_START_REG_EMAIL, getGateBundle(
                    visit = visit,
                    screenData = screenData,
                    origin = origin))
        }

        /**
         * Both strings are non-null, so the bundle always carries both keys.
         */
        override fun logTooltipsSelected(origin: String, fromScreen: String) {
            val bundle = Bundle().apply {
                putString(UserAnalytics.SCREEN_PROPERTY, fromScreen)
                putString(UserAnalytics.ORIGIN_SCREEN_PROPERTY, origin)
            }
            analyticsLogger.logLegacyEvent(UserAnalytics.TOOL_TIPS_PROPERTY, bundle)
        }

        override fun logWhyToRegisterSelected(origin: String?, fromScreen: String) {
            val bundle = Bundle().apply {
                putString(UserAnalytics.SCREEN_PROPERTY, fromScreen)
                // origin_screen is written only when origin is non-null, so the key is missing,
                // rather than null, when no origin is known.
                origin?.apply {
                    putString(UserAnalytics.ORIGIN_SCREEN_PROPERTY, origin)
                }
            }
            analyticsLogger.logLegacyEvent(UserAnalytics.WHY_TO_REGISTER_EVENT, bundle)
        }

        /**
         * The screen is the only value recorded for an email opt-in.
         */
        override fun logMarketingEmail(screen: String) {
            val bundle = Bundle().apply {
                putString(UserAnalytics.SCREEN_PROPERTY, screen)
            }
            analyticsLogger.logLegacyEvent(UserAnalytics.OPTIN_EMAIL_SUBSCRIBED, bundle)
        }

        // Only the values that are present end up in the bundle.
        private fun getGateBundle(visit: Int? = null, screenData: HardGateScreenDTO? = null, origin: String? = null): Bundle {
            // Example: for visit = 3, screenData = null and origin = "home", the bundle holds
            // visit = 3 as an int and origin_screen = "home", with no creative key. With all three
            // null, it is an empty Bundle that is still passed to the logger.
            return Bundle().apply {
                visit?.apply { putInt(UserAnalytics.VISIT_PROPERTY, visit) }
                // Only the screen data's image URL is recorded, under the creative key.
                screenData?.apply { putString(UserAnalytics.CREATIVE, screenData.imageUrl) }
                origin?.apply { putString(UserAnalytics.ORIGIN_SCREEN_PROPERTY, origin) }
            }
        }
    }
}

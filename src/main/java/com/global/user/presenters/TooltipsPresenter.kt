/*
 * Builds on BaseMviPresenter: intents are resolved to actions, and each action's processor emits a
 * reducer applied to TooltipsState. Starting with GetLinksIntent makes the link load run without
 * any view event.
 */
package com.global.user.presenters

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.user.UserAnalytics
import com.global.user.presenters.TooltipsAction.GetLinksAction
import com.global.user.presenters.TooltipsAction.WhyToRegisterAction
import com.global.user.views.signin.TooltipsActivity
import io.reactivex.Observable

/**
 * Reads the "why register" link from the sign-in config on start; a tap on it is logged with the
 * origin screen read at that moment.
 */
internal class TooltipsPresenter(
    private val getOriginScreen: () -> String,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val analytics: UserAnalytics
) : BaseMviPresenter<TooltipsActivity, TooltipsState, TooltipsIntent, TooltipsAction>(
    TooltipsState.DEFAULT_STATE, TooltipsIntent.GetLinksIntent, {

        registerIntentResolvers {
            resolver { _: TooltipsIntent.GetLinksIntent -> GetLinksAction }
            // The tap is logged while the intent is resolved, before the action's processor runs,
            // with the origin screen that getOriginScreen gives at that moment.
            resolver { _: TooltipsIntent.WhyToRegisterIntent ->
                analytics.logWhyToRegisterSelected(getOriginScreen(), TooltipsActivity.ANALYTICS_SCREEN)
                WhyToRegisterAction
            }
        }

        applyRxProcessor { _: GetLinksAction, _ ->
            Observable.fromCallable {
                // This runs inside fromCallable, so the config is read only when the processor
                // subscribes, not when the presenter is built.
                val link = globalConfigInteractor.getFeatures().signIn.links.whyToRegisterLink
                val reducer: (TooltipsState) -> TooltipsState = { it.copy(whyToRegisterLink = link) }
                reducer
            }
        }

        /**
         * Opening the link changes no state, so the identity reducer is emitted.
         */
        applyRxProcessor { _: WhyToRegisterAction, _ ->
            Observable.just<(TooltipsState) -> TooltipsState> { it }
        }
    })

/*
 * Decides whether a logged-out user sees no gate, an encouragement screen or a hard sign-in gate,
 * using the configured free-visit limit, the stored visit count and the stored sign-in flags. The
 * reactive signInGateState and the synchronous signInGateStateLocal both resolve a freeVisits
 * value and pass it to getSignInState. screenData reuses that same decision, and it only returns a
 * screen in the ENCOURAGEMENT state.
 */
package com.global.user.utils

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.signin.HardGateReasonDTO
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.storage.IntDataStore
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.Single

interface SignInGateManager {
    /**
     * Stored visit count that getSignInState compares against freeVisits; screenData also uses it,
     * treating a count of 0 as the first visit.
     */
    val totalVisits: IntDataStore

    enum class SignInGateState {
        NO_GATE,
        ENCOURAGEMENT,
        HARD_GATE
    }

    val signInGateState: Single<SignInGateState>
    val signInGateStateLocal: SignInGateState
    val screenData: HardGateScreenDTO?
    val reasons: List<HardGateReasonDTO>?

    class Impl(
            private val preferences: UserPreferences,
            private val globalConfigInteractor: GlobalConfigInteractor
    ) : SignInGateManager {

        companion object {
            /**
             * A freeVisits value of -1 turns the gate off, so getSignInState returns NO_GATE even
             * for a logged-out user.
             */
            const val DISABLED_GATE_VALUE = -1
        }

        override val totalVisits: IntDataStore
            get() = preferences.hardSignInGateTotalCount

        // Only the first features emission is used; if the stream errors or completes empty,
        // freeVisits falls back to the local read before the state is computed.
        override val signInGateState: Single<SignInGateState>
            get() = globalConfigInteractor.getFeaturesObservable()
                    .toRx2Observable()
                    .map { it.signIn.freeVisits }
                    .firstOrError()
                    .onErrorReturn { locallyStoredFreeVisits() }
                    .map(::getSignInState)

        override val signInGateStateLocal: SignInGateState
            get() = getSignInState(locallyStoredFreeVisits())

        // When reading features or the sign-in config throws NullPointerException, freeVisits
        // becomes 0, which gives a logged-out user HARD_GATE because no visit count is below 0.
        private fun locallyStoredFreeVisits() = try {
            globalConfigInteractor.getFeatures().signIn.freeVisits
        } catch (e: NullPointerException) {
            0
        }

        override val screenData: HardGateScreenDTO?
            get() {
                val freeVisits = globalConfigInteractor.getFeatures().signIn.freeVisits
                val firstVisit = totalVisits.get() == 0

                // Example: with five configured screens the random candidates are indices 1 to 3;
                // with two or fewer the list is empty and no screen is returned.
                val encouragementScreens = globalConfigInteractor.getFeatures().signIn.screens
                        ?.drop(1)
                        ?.dropLast(1) // ignore the index 0, it's used for First time user screen

                val gateState = getSignInState(freeVisits)
                return when (gateState) {
                    SignInGateState.ENCOURAGEMENT -> {
                        // The first configured screen is shown only while the stored visit count
                        // is still 0.
                        if (firstVisit) {
                            globalConfigInteractor.getFeatures().signIn.screens?.firstOrNull()
                        } else {
                            encouragementScreens?.takeIf { it.isNotEmpty() }?.random()
                        }
                    }
                    else -> {
                        null
                    }
                }
            }

        override val reasons: List<HardGateReasonDTO>?
            get() = globalConfigInteractor.getFeatures().signIn.reasons

        private fun getSignInState(freeVisits: Int): SignInGateState {
            val loggedIn = preferences.signInState.get()
            val totalVisits = totalVisits.get()
            val hasSignedIn = preferences.hasSignedIn.get()

            // Example: freeVisits 3, not logged in and never signed in gives ENCOURAGEMENT for
            // counts 0 to 2 and HARD_GATE from 3 on; a logged-out user whose hasSignedIn is true
            // goes straight to HARD_GATE.
            return if (!loggedIn && isSignInGateEnabled(freeVisits)) {
                if (totalVisits < freeVisits && !hasSignedIn) SignInGateState.ENCOURAGEMENT else SignInGateState.HARD_GATE
            } else {
                SignInGateState.NO_GATE
            }
        }

        private fun isSignInGateEnabled(freeVisits: Int): Boolean = freeVisits != DISABLED_GATE_VALUE
    }
}

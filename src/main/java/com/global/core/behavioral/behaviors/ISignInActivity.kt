package com.global.core.behavioral.behaviors

/**
 * An activity that can put the sign-in gate in front of a premium action.
 */
interface ISignInActivity {
    /**
     * Runs onSignedInAction once the user is signed in, at once if they already are.
     */
    fun showSignInGate(origin: String, onSignedInAction: () -> Unit)

    fun hasAccessToPremiumFeatures(): Boolean
}

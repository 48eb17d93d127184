package com.global.user.models;

import io.reactivex.rxjava3.core.Observable;

/**
 * The signed-in user as the rest of the app sees it. Java, so that Kotlin callers may read
 * isSignedIn as a property or call it.
 */
public interface ISignInUserModel {
    boolean isSignedIn();

    /**
     * Whether a feature that needs an account must ask the user to sign in first.
     */
    default boolean shouldShowSignInGate() {
        return !isSignedIn();
    }

    /** The token that account-linking links carry; emits the current user's token. */
    Observable<String> getAuthVerificationToken();

    /** The sign-in state: the current one first, then each change. */
    Observable<SignInState> getSignInStateObservable();
}

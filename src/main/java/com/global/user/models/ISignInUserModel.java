package com.global.user.models;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The signed-in user as the rest of the app sees it. Java, so that Kotlin callers may read
 * isSignedIn as a property or call it.
 */
public interface ISignInUserModel {
    boolean isSignedIn();

    /** The token that account-linking links carry; emits the current user's token. */
    Observable<String> getAuthVerificationToken();

    /** The sign-in state: the current one first, then each change. */
    Observable<SignInState> getSignInStateObservable();

    /**
     * The Authorization header value for the backend's user-specific calls; empty without a
     * session, so a model that holds one overrides this.
     */
    default Single<String> getGigyaAuthHeader() {
        return Single.just("");
    }
}

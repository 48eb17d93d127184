package com.global.user.models;

import com.global.guacamole.data.signin.UserAccountDetails;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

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

    /** The Authorization header value of the BFF's personalised calls; empty when signed out. */
    Single<String> getGigyaAuthHeader();

    /** Stores the account that has just signed in (or was updated) and marks the user signed in. */
    Completable setUserDetails(UserAccountDetails account);

    /** Makes the signed-in user the current Braze user. */
    void changeBrazeUser(String uid);

    /** Ends the session here and with the sign-in service. */
    Completable signOut();

    /**
     * Changes the signed-in user's password. Only SignInUserModel can; other models answer an error.
     */
    default Completable changePassword(String oldPassword, String newPassword) {
        return Completable.error(new UnsupportedOperationException("changePassword"));
    }

    /**
     * Deletes the signed-in user's account on the backend. Only SignInUserModel can; other models
     * answer an error.
     */
    default Completable deleteAccount() {
        return Completable.error(new UnsupportedOperationException("deleteAccount"));
    }
}

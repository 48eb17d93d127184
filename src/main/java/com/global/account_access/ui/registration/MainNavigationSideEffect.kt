package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.Effects
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Passes the upstream through and adds the navigation to the main screen as a side effect.
 */
internal class MainNavigationSideEffect<T : (RegistrationState) -> RegistrationState> : Function<Observable<T>, ObservableSource<T>> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // The navigation effect and the output both subscribe to the same upstream, so every
        // upstream value still reaches subscribers unchanged.
        return Observable.merge(
            Effects(upstream, Function1::class).navigation(NavigateToMainActivity).toObservable(),
            upstream
        )
    }
}

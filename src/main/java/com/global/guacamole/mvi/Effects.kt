package com.global.guacamole.mvi

import com.global.guacamole.navigation.INavigator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Side effects of a processor's stream, built inside addSideEffect. Each effect runs once for every
 * item of [upstream] and completes when [upstream] completes; it emits nothing of its own.
 *
 * @param upstream the items that trigger the effect
 * @param type the class of the items, named in the log of a failed effect
 */
class Effects<T : Any>(
    val upstream: Observable<T>,
    val type: KClass<*>
) : KoinComponent {

    private val navigator: INavigator by inject()

    /**
     * Runs [navigate] on the app's navigator, on the main thread, with each item.
     */
    fun navigation(navigate: INavigator.(T) -> Unit): Completable =
        upstream
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { item -> navigator.navigate(item) }
            .ignoreElements()
}

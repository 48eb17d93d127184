package com.global.navigation

import com.global.guacamole.navigation.INavigator
import com.global.logger.api.android_logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * Navigates to each emitted item's link. The item is mapped by the [LinkMapper] registered under
 * the simple name of its type (e.g. "LayoutLinkInfo", "ChipItem", "Link"), resolved on subscribe.
 * A failed mapping or navigation is logged and ends the subscription.
 */
inline fun <reified T : Any> Observable<T>.subscribeWithNavigation(navigator: INavigator): Disposable {
    val mapper = GlobalContext.get().get<LinkMapper<T>>(named(T::class.java.simpleName))
    return subscribe(
        { navigator.navigate(mapper.map(it)) },
        { Logger.FACTORY.create(LinkMapper::class).e("Unable to navigate to ${T::class.java.simpleName}", it) }
    )
}

/*
 * Adds a library entry to a fragment's brand menu, shows it only while the home hub or video hub
 * feature is on, and swaps its icon according to a stored badge state. onCreateOptionsMenu starts
 * two Rx subscriptions that run on the background scheduler and update the menu item on the main
 * scheduler. Both subscriptions live in compositeDisposable until onDestroyView clears them. A
 * click logs an analytics event and navigates to MyLibraryLink.
 */
package com.global.core.behavioral.behaviors

import android.view.Menu
import android.view.MenuInflater
import com.global.core.IForegroundAnalytics
import com.global.core.R
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LibraryFragmentBehavior : MenuItemFragmentBehavior(R.id.my_library), KoinComponent {
    private val analytics: IForegroundAnalytics by inject()
    private val navigator: INavigator by inject()
    private val featuresFlagProvider: FeatureFlagProvider by inject()
    private val schedulers: SchedulerProvider by inject()
    /**
     * clear() rather than dispose() is used on it, so it stays usable for subscriptions added when
     * the menu is created again.
     */
    private val compositeDisposable = CompositeDisposable()
    private val preferences: Preferences by inject()

    override fun onClick(behaviorFragment: IBehaviorFragment) {
        analytics.logGlobalMyLibraryTapped()
        navigator.navigate(MyLibraryLink)
    }

    override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
        inflater.inflate(R.menu.brand, menu)

        // The library item is shown when either hub feature is enabled
        Observable.combineLatest(
            featuresFlagProvider.observeState(Feature.HOME_HUB),
            featuresFlagProvider.observeState(Feature.VIDEO_HUB),
            BiFunction<Boolean, Boolean, Boolean> { homeHubEnabled, videoHubEnabled -> homeHubEnabled || videoHubEnabled })
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .doOnNext {
                // combineLatest emits once both flags have emitted, then on every change of either flag.
                // Visibility is set on the main scheduler.
                menu.findItem(R.id.my_library).isVisible = it
            }.subscribe().addTo(compositeDisposable)


        // The badge state is compared with an enum ordinal: only the CLEAR ordinal shows the plain
        // icon, and every other value shows the badged icon.
        preferences.myLibraryBadgeState.getObservable()
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .subscribe { value ->
                if (value == MyLibraryBadgeState.CLEAR.ordinal) {
                    menu.findItem(R.id.my_library).setIcon(R.drawable.ic_navigation_library)
                } else {
                    menu.findItem(R.id.my_library).setIcon(R.drawable.ic_navigation_library_with_badge)
                }
            }.addTo(compositeDisposable)

        // Returns true at once; visibility and icon are applied later, when the subscriptions
        // emit.
        return true
    }

    override fun onDestroyView(behaviorFragment: IBehaviorFragment) {
        // Clearing stops both subscriptions from touching the menu after the view is gone, and it
        // runs before the superclass teardown.
        compositeDisposable.clear()
        super.onDestroyView(behaviorFragment)
    }
}

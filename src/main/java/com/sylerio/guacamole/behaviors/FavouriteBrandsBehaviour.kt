/*
 * Ties an activity's lifecycle to the favourite brands flow. On a fresh creation, a use case is
 * asked off the main thread whether favourites were chosen, and the subscription is kept until
 * onDestroy disposes it. A successful amend result is pushed as a SectionLink onto the navigation
 * subject that the caller shares.
 */
package com.sylerio.guacamole.behaviors

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.favourite_brands.domain.FavouriteBrandsLink
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.domain.UserHasChosenFavouriteBrandsUseCase
import com.global.guacamole.navigation.INavigator
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * FavouriteBrandsActivity.FAVOURITE_BRANDS_UPDATED_REQUEST_CODE, the request code of the AMEND mode.
 */
private const val FAVOURITE_BRANDS_UPDATED_REQUEST_CODE = 73423

/**
 * Until the user has chosen favourite stations, the first creation of the activity asks for them
 * (the ONBOARDING mode). When the favourite brands were amended, shows [section] again so it
 * reloads with them.
 */
class FavouriteBrandsBehaviour(
    private val navigationSubject: Subject<SectionLink>,
    private val section: MainSection
) : AbstractActivityBehavior(), KoinComponent {

    private val userHasChosenFavouriteBrands: UserHasChosenFavouriteBrandsUseCase by inject()
    private val navigator: INavigator by inject()
    private val schedulers: SchedulerProvider by inject()
    /**
     * Null until onCreate subscribes, and it stays null after a restore, which is why onDestroy
     * uses a safe call.
     */
    private var check: Disposable? = null

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated, so the check is not repeated.
        if (savedInstanceState != null) return
        // The check is queried on the background scheduler and observed on main, where the
        // navigator is called. An error goes to the empty handler, so a failed check simply skips
        // onboarding.
        check = userHasChosenFavouriteBrands()
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .subscribe({ chosen ->
                if (!chosen) navigator.navigate(FavouriteBrandsLink(FavouriteBrandsMode.ONBOARDING))
            }, {})
    }

    override fun onDestroy(lifecycleable: IBehaviorActivity) {
        check?.dispose()
    }

    override fun onActivityResult(
        activity: IBehaviorActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Other request codes return false and are left unhandled here. Any result under this
        // code, even a cancel, is reported as handled.
        if (requestCode != FAVOURITE_BRANDS_UPDATED_REQUEST_CODE) return false
        if (resultCode == Activity.RESULT_OK) {
            navigationSubject.onNext(SectionLink(section))
        }
        return true
    }
}

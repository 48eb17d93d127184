/*
 * Activity behavior that keeps a bottom navigation view and a shared Subject of SectionLink in
 * step. On first creation it picks one starting section and pushes it into the subject on resume.
 * Once the content view exists it inflates a menu chosen by feature flags, and taps feed new links
 * into the subject. Between onStart and onStop it listens to the subject to check the matching
 * item and to a count that drives the My Library badge. All subscriptions share one
 * CompositeDisposable that onStop clears.
 */
package com.sylerio.guacamole.behaviors

import android.os.Bundle

import androidx.annotation.IdRes

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.core.navigation.BottomNavBadgesManager
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.logger.api.android_logger.Logger
import com.global.navigation.BottomNavFlagsManager
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.R
import hu.akarnokd.rxjava3.bridge.RxJavaBridge

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.Subject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BottomNavigationBehavior(
    private val navigationSubject: Subject<SectionLink>,
    private val getBottomNavigationView: () -> BottomNavigationView
) : AbstractActivityBehavior(), KoinComponent {

    /**
     * Pending link to push on the next onResume, or at once when the flags arrive while resumed.
     * It is cleared once pushed, so it is delivered at most once.
     */
    internal var initialSection: SectionLink? = null

    /**
     * True only between onResume and onPause. The flag callback in onCreate uses it to push at
     * once when the activity is already resumed.
     */
    private var resumed = false

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Koin resolves these on first access, not at construction.
     */
    private val schedulers: SchedulerProvider by inject()
    private val bottomNavBadgesManager: BottomNavBadgesManager by inject()
    private val bottomNavFlagsManager: BottomNavFlagsManager by inject()
    private val featuresFlagProvider: FeatureFlagProvider by inject()

    /**
     * Assigned in initBottomNavigationView. The subject and badge callbacks read it, so
     * onContentViewAvailable must have run before they fire, or the access throws.
     */
    private lateinit var bottomNavigationView: BottomNavigationView

    override fun onCreate(
        lifecycleable: IBehaviorActivity,
        savedInstanceState: Bundle?
    ) {
        // Runs only on a fresh creation, so a restored activity picks and pushes no starting
        // section.
        if (savedInstanceState == null) {
            // first(false) takes one flag value and then finishes. If the stream completes empty,
            // the value is false and the default becomes BRANDHUB.
            compositeDisposable.add(
                featuresFlagProvider
                    .observeState(Feature.HOME_HUB)
                    .first(false)
                    .observeOn(schedulers.main)
                    .subscribe { isHomeEnabled ->
                        val defaultSection = if (isHomeEnabled) {
                            SectionLink(MainSection.HOME)
                        } else {
                            SectionLink(MainSection.BRANDHUB)
                        }

                        // When we create the first time, we might receive an initial link
                        lifecycleable
                            .compatActivity
                            .intent
                            .extras
                            ?.getSerializable(NAVIGATION_INTENT)
                            .let {
                                // The plain let (not ?.let) also runs on null. Example: an extra
                                // holding SectionLink(PODCASTS) is used as is, while missing
                                // extras or a non-SectionLink value give the default.
                                initialSection =
                                    if (it is SectionLink) {
                                        it
                                    } else {
                                        defaultSection
                                    }
                            }
                        // If the flag arrives after onResume has already run with no pending link,
                        // nothing else would push it, so it is pushed here.
                        if (resumed) pushInitialSection()
                    },
            )
        }
    }

    override fun onStart(lifecycleable: IBehaviorActivity) {
        // distinctUntilChanged drops a link equal to the previous one, so re-sent sections do not
        // re-check the item.
        compositeDisposable.addAll(
            navigationSubject
                .distinctUntilChanged()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe { intent ->
                    LOG.d("navigation intent received $intent")
                    // findItem returns null when the inflated menu has no item with that id, or no
                    // menu is inflated yet. The link is then ignored.
                    val item = bottomNavigationView
                        .menu
                        .findItem(toIdRes(intent.section))
                    if (item != null) {
                        item.isChecked = true
                    }
                },
            RxJavaBridge.toV3Flowable(bottomNavBadgesManager.getMyLibraryBadgeObservable())
                .distinctUntilChanged()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe { unread ->
                    LOG.d("Updating MyLibrary badge: $unread")
                    updateMyLibraryBadge(unread)
                })
    }

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        initBottomNavigationView()
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        // clear, unlike dispose, leaves the container usable so onStart can add again. It also
        // cancels any onCreate or menu-flag subscription that has not finished.
        compositeDisposable.clear()
    }

    @Suppress("LateinitUsage")
    override fun onResume(lifecycleable: IBehaviorActivity) {
        resumed = true
        pushInitialSection()
    }

    override fun onPause(lifecycleable: IBehaviorActivity) {
        resumed = false
    }

    /**
     * Nulls the link after sending it, so later onResume calls do not send it again.
     */
    private fun pushInitialSection() {
        initialSection
            ?.let {
                onNavigationIntentChanged(it)
                this.initialSection = null
            }
    }

    @Suppress("SpreadOperator")
    private fun initBottomNavigationView() {
        bottomNavigationView = getBottomNavigationView()

        // The flags are destructured as (home, video). The four branches cover every combination,
        // each inflating one menu resource. No observeOn is applied, so inflation runs on
        // whichever thread emits.
        compositeDisposable.add(
            bottomNavFlagsManager
                .getFeatureFlags()
                .subscribe { (isHomeEnabled, isVideoEnabled) ->
                    when {
                        isHomeEnabled && isVideoEnabled -> {
                            bottomNavigationView.inflateMenu(R.menu.main_activity_bottom_nav_menu_home_and_video)
                        }
                        !isHomeEnabled && isVideoEnabled -> {
                            bottomNavigationView.inflateMenu(R.menu.main_activity_bottom_nav_menu_video)
                        }
                        isHomeEnabled && !isVideoEnabled -> {
                            bottomNavigationView.inflateMenu(R.menu.main_activity_bottom_nav_menu_home)
                        }
                        !isHomeEnabled && !isVideoEnabled -> {
                            bottomNavigationView.inflateMenu(R.menu.main_activity_bottom_nav_menu)
                        }
                    }
                }
        )

        // A tap sends a new SectionLink into the subject. The onStart subscription then checks the
        // matching item. Returning true lets the view show the item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            val section = mapIdResToMainSection(menuItem.itemId)
            navigationSubject.onNext(SectionLink(section))
            true
        }
    }

    private fun onNavigationIntentChanged(intent: SectionLink) {
        navigationSubject.onNext(intent)
    }

    private fun mapIdResToMainSection(@IdRes section: Int): MainSection {
        return when (section) {
            R.id.stations -> MainSection.BRANDHUB
            R.id.home -> MainSection.HOME
            R.id.podcasts -> MainSection.PODCASTS
            R.id.catchup -> MainSection.CATCH_UP
            R.id.playlists -> MainSection.PLAYLISTS
            R.id.downloads -> MainSection.MY_LIBRARY
            R.id.videos -> MainSection.VIDEO_HUB
            else -> {
                LOG.d("Section $section not found, defaulting to BrandHub")
                MainSection.BRANDHUB
            }
        }
    }

    private fun toIdRes(section: MainSection): Int {
        // This when is a returned expression with no else branch, so it must cover every
        // MainSection value. A new section needs a branch here and one in mapIdResToMainSection.
        return when (section) {
            MainSection.BRANDHUB -> R.id.stations
            MainSection.HOME -> R.id.home
            MainSection.PODCASTS -> R.id.podcasts
            MainSection.CATCH_UP -> R.id.catchup
            MainSection.PLAYLISTS -> R.id.playlists
            MainSection.MY_LIBRARY -> R.id.downloads
            MainSection.VIDEO_HUB -> R.id.videos
        }
    }

    private fun updateMyLibraryBadge(unread: Int) {
        // Example: unread 3 shows a badge reading 3, offset 10 pixels vertically. Zero or a
        // negative count removes the badge.
        if (unread > 0) {
            bottomNavigationView.getOrCreateBadge(R.id.downloads).apply {
                number = unread
                verticalOffset = 10
            }
        } else {
            bottomNavigationView.removeBadge(R.id.downloads)
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create(BottomNavigationBehavior::class)

        /**
         * Extras key read in onCreate. Its value must be a SectionLink to override the default
         * section.
         */
        const val NAVIGATION_INTENT = "navigation_intent"
    }
}

/*
 * Drives the main screen for any number of attached views. On each attach it loads global config,
 * registers a listener that records station-picker interaction, stamps the first
 * onboarding-finished time, and sends section intents to analytics and the navigator. It also
 * starts auto-fetch for signed-in users and follows a battery-optimisation feature flag. Per-view
 * state is kept in maps keyed by view, so a view must be attached before it is detached.
 */
package com.sylerio.guacamole.main.presenters

import com.global.core.IForegroundAnalytics
import com.global.core.analytics.data.Navigation
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.utils.rx3.toRx2Completable
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.logger.api.android_logger.Logger
import com.global.navigation.MainSection
import com.global.user.models.ISignInUserModel
import com.sylerio.guacamole.batteryoptimisation.OptimizationChecker
import com.sylerio.guacamole.main.views.IMainView
import com.sylerio.guacamole.main.views.MainViewListener
import io.reactivex.disposables.CompositeDisposable

class MainPresenter(
  private val globalConfigInteractor: GlobalConfigInteractor,
  private val preferences: Preferences,
  private val userPreferences: UserPreferences,
  private val schedulers: SchedulerProvider,
  private val analytics: IForegroundAnalytics,
  private val navigator: INavigator,
  private val signInUserModel: ISignInUserModel,
  private val syncWorkerManager: ISyncWorkerManager,
  private val featureFlagProvider: FeatureFlagProvider,
  private val optimizationChecker: OptimizationChecker
) : IPresenter<IMainView> {

  /**
   * Keeps each view's listener so onDetach can remove that same instance from the view.
   */
  private var viewListeners = HashMap<IMainView, MainViewListener>()
  /**
   * The config-load subscription creates each view's entry, and the intent subscription is added
   * to it later.
   */
  private val viewSubscriptions = HashMap<IMainView, CompositeDisposable>()
  /**
   * Holds the feature-flag subscriptions for all views; onDetach clears it once the last view
   * detaches.
   */
  private val compositeDisposable = CompositeDisposable()

  override fun onAttach(view: IMainView) {
    globalConfigInteractor.load()
      .toRx2Completable()
      .subscribeOn(schedulers.background.toRx2Scheduler())
      .observeOn(schedulers.main.toRx2Scheduler())
      .subscribe(
        { LOG.d("completed") },
        { e -> LOG.e("error", e) }
      )
      .apply {
        // This entry must exist before the intent subscription below, because getValue throws when
        // the view has no entry.
        viewSubscriptions[view] = CompositeDisposable(this)
      }

    MainViewListener {
      userPreferences.userInteractedWithStationPicker.put(true)
    }.run {
      view.addListener(this)
      viewListeners[view] = this
    }

    // A value of -1L means unset, so later attaches keep the first stored timestamp.
    preferences.onboardingFinishedTimestamp.also { lastUpdateTimestamp ->
      // record the first time onboarding finished, only if not set yet
      if (lastUpdateTimestamp.get() == -1L)
        lastUpdateTimestamp.put(System.currentTimeMillis())
    }

    view.sectionIntentsSubject()
      .toRx2Observable()
      .subscribeOn(schedulers.background.toRx2Scheduler())
      .observeOn(schedulers.main.toRx2Scheduler())
      .subscribe { link ->
        LOG.d("navigation intent received $link")
        logAnalytics(link.section)
        navigator.navigate(link)
        // When a link carries a deep link, the navigator is called twice: first for the link, then
        // for its deep link.
        link?.deepLink?.let { navigator.navigate(it) }
      }
      .run { viewSubscriptions.getValue(view).add(this) }

    if (signInUserModel.isSignedIn) {
      syncWorkerManager.startAutoFetch()
    }

    checkBatteryOptimizationStatus()
  }

  /**
   * Some sections log under a different name: BRANDHUB as STATION_SELECTOR and CATCH_UP as
   * SCHEDULE. Sections that reach the else branch log nothing.
   */
  private fun logAnalytics(section: MainSection) {
    when (section) {
      MainSection.HOME -> analytics.logNavigatedTo(Navigation.HOME)
      MainSection.BRANDHUB -> analytics.logNavigatedTo(Navigation.STATION_SELECTOR)
      MainSection.CATCH_UP -> analytics.logNavigatedTo(Navigation.SCHEDULE)
      MainSection.PLAYLISTS -> analytics.logNavigatedTo(Navigation.PLAYLISTS)
      MainSection.PODCASTS -> analytics.logNavigatedTo(Navigation.PODCASTS)
      MainSection.MY_LIBRARY -> analytics.logNavigatedTo(Navigation.MY_LIBRARY)
      MainSection.VIDEO_HUB -> analytics.logNavigatedTo(Navigation.VIDEO_HUB)
      else -> { }
    }
  }

  /**
   * Each attach adds another subscription to the shared composite rather than a per-view one.
   * Every true emission runs a check, so a flag that goes false and then true checks again.
   */
  private fun checkBatteryOptimizationStatus() {
    featureFlagProvider
      .observeState(Feature.BATTERY_OPTIMISATION_CHECK)
      .toRx2Observable()
      .subscribe { shouldCheckBatteryOptimize ->
        if (shouldCheckBatteryOptimize)
          optimizationChecker.checkBatteryOptimizationStatus()
      }
      .run(compositeDisposable::add)
  }

  override fun onDetach(view: IMainView) {
    // If the view was never attached, remove returns null and the !! throws.
    viewListeners.remove(view)!!.run { view.removeListener(this) }
    viewSubscriptions.remove(view)!!.run { dispose() }
    // clear disposes the flag subscriptions but leaves the composite usable for a later attach.
    if (viewSubscriptions.isEmpty()) compositeDisposable.clear()
  }

  companion object {
    private val LOG = Logger.create<MainPresenter>()
  }
}

/*
 * Drives one station's settings list. On attach it hands the view three legal links from the
 * remote config. When the view reports its rows ready, it fills in the title, the push and HD
 * switches and, from the station family's localized list, the change-location row. Push changes go
 * through the subscriber for the station's universalId topic, and the choice is stored in private
 * shared preferences only when that call succeeds; HD choices are stored at once. Async work runs
 * on the background scheduler and delivers on main. Detach clears pending work and drops the view.
 */
package com.global.settings.brand.presenters

import android.content.Context
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.navigation.links.ChromeTabLink
import com.global.notification.push.PushNotificationSubscriber
import com.global.settings.R
import com.global.settings.SettingsAnalytics
import com.global.settings.brand.WebPageAsset
import com.global.settings.brand.views.BrandSettingsViewListener
import com.global.settings.brand.views.adapter.IBrandSettingsAdapterView
import com.global.stations.StationsModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * One station's settings: its push notifications (the station's topic), HD audio, the change of
 * regional station (shown when the station has regional variants) and the legal pages.
 */
class BrandSettingsPresenter(
    private val analytics: SettingsAnalytics,
    private val brandData: BrandData,
    private val context: Context,
    private val brandPreferences: IBrandPreferences,
    private val pushNotificationSubscriber: PushNotificationSubscriber,
    private val globalConfigInteractor: GlobalConfigInteractor,
    private val stationsModel: StationsModel,
    private val navigator: INavigator,
    private val schedulers: SchedulerProvider,
    @Suppress("unused") private val preferences: Preferences,
) : IPresenter<IBrandSettingsAdapterView>, BrandSettingsViewListener {

    /**
     * Null from detach until the next attach; callbacks read it through a safe call, so a result
     * that arrives late is dropped.
     */
    private var view: IBrandSettingsAdapterView? = null
    private val disposables = CompositeDisposable()
    /**
     * Push choices are kept as one boolean per station topic key; a station never set reads as
     * false.
     */
    private val pushSettings = context.getSharedPreferences(PUSH_SETTINGS, Context.MODE_PRIVATE)

    /** Called by the screen when a regional station is to be chosen. */
    var onChangeLocation: (BrandData) -> Unit = {}

    override fun onAttach(view: IBrandSettingsAdapterView) {
        this.view = view
        val links = globalConfigInteractor.getFeatures().signIn.links
        view.setLegalLinks(
            listOf(
                WebPageAsset(context.getString(R.string.terms_conditions), links.termsConditionsLink),
                WebPageAsset(context.getString(R.string.privacy_policy), links.privacyPolicyLink),
                WebPageAsset(context.getString(R.string.cookie_policy), links.cookiePolicyLink),
            )
        )
    }

    override fun onDetach(view: IBrandSettingsAdapterView) {
        disposables.clear()
        this.view = null
    }

    override fun onBrandSpecificSettingsReady() {
        // Does nothing unless a view is attached.
        val view = view ?: return
        view.setSettingsTitle(brandData)
        view.setPushNotificationSetting(pushSettings.getBoolean(topic, false))
        view.setHdAudioOptionVisibility(true)
        view.setHdAudioEnabled(brandPreferences.getHdAudioEnabled(brandData).get())
        // Regional variants share a parent id; a station without one is looked up by its own
        // universalId, so a standalone station still gets a list.
        val parent = brandData.parentUniversalId ?: brandData.universalId
        // Only the first emission counts. A list of 3 stations shows the row, while a list of 1 or
        // an error hides it.
        disposables.add(
            stationsModel.getLocalizedStationsObservable(parent).firstOrError()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe({ this.view?.setChangeLocationOptionVisibility(it.size > 1, brandData) }, {
                    this.view?.setChangeLocationOptionVisibility(false, brandData)
                })
        )
    }

    override fun onPushNotificationSettingChanged(enabled: Boolean) {
        analytics.trackOptionClicked(if (enabled) "push_on" else "push_off")
        // The switch has already moved when this runs. On failure it is set back to the old value
        // and nothing is stored; on success the choice is saved, so the next ready call shows it.
        val change = if (enabled) pushNotificationSubscriber.subscribe(topic) else pushNotificationSubscriber.unsubscribe(topic)
        disposables.add(
            change.subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe({ pushSettings.edit().putBoolean(topic, enabled).apply() }, { view?.setPushNotificationSetting(!enabled) })
        )
    }

    override fun requestNotificationsPermission() {
        view?.requestNotificationsPermission()
    }

    override fun onHdSettingChangeRequested(enabled: Boolean) {
        analytics.trackOptionClicked(if (enabled) "hd_on" else "hd_off")
        // Saved synchronously, with no service call, so the view is updated straight away and
        // never reverted.
        brandPreferences.getHdAudioEnabled(brandData).put(enabled)
        view?.setHdAudioEnabled(enabled)
    }

    override fun onChangeLocationClicked() {
        analytics.trackOptionClicked("change_location")
        onChangeLocation(brandData)
    }

    override fun onLinkClicked(link: WebPageAsset) {
        navigator.navigate(ChromeTabLink(link.url))
    }

    /**
     * The station's universalId serves both as the notification topic and as the preference key.
     */
    private val topic: String get() = brandData.universalId

    private companion object {
        const val PUSH_SETTINGS = "brand_push_notifications"
    }
}

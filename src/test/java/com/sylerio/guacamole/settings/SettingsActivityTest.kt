package com.sylerio.guacamole.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.impl.analyticsImplModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.domain.INavigatorBehavior
import com.global.navigation.links.ChromeTabLink
import com.global.notification.push.PushNotificationSubscriber
import com.global.notification.push.SubscriptionsFacade
import com.global.settings.R
import com.global.settings.api.data.SettingsLink
import com.global.settings.settingsModule
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.preferences.BrandPreferences
import com.sylerio.guacamole.storage.RoomTrayReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendServer

/** Job 101: the settings list, its presenter and the screens its options open; job 102: a station's settings screen and what its rows change. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SettingsActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val navigated = mutableListOf<Link>()

    /** What the app shell's sharedModule (not compiling yet) provides; the navigator stands for NavigatorBehavior. */
    private val shell = module {
        single { UserPreferences }
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
        single { Preferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        single { StationsModel(get(), get()) }
        single<IBrandPreferences> { BrandPreferences(RoomTrayReader(context)) }
        single { PushNotificationSubscriber(SubscriptionsFacade(context)) }
        single<INavigatorBehavior> {
            object : INavigatorBehavior, IActivityBehavior {
                override fun <T : Link> navigate(link: T, tag: String?) { navigated += link }
                override fun closeActivity() = Unit
                override fun setResultAndCloseActivity(resultCode: Int) = Unit
            }
        } bind INavigator::class
    }

    private val koin: Koin = startKoin {
        androidContext(context)
        modules(
            networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule, stationsModule,
            featureModuleModule, analyticsImplModule, settingsModule,
        )
    }.koin

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun theListShowsTheStationsAndAlexaAndEachOptionOpensItsScreen() {
        goOnline(context)
        Preferences.downloadOverMeteredNetwork.put(false)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settle { activity.findViewById<View>(R.id.station_name) != null && activity.findViewById<View>(R.id.alexa_layout)?.visibility == View.VISIBLE }

        // The backend's radio stations, and its Alexa settings (offered, not linked).
        assertEquals("Heart", activity.text(R.id.station_name).text.toString())
        assertEquals(context.getString(R.string.alexa_account_link_status_not_linked), activity.text(R.id.alexa_linked_status).text.toString())

        activity.findViewById<View>(R.id.station_name).let { (it.parent as View).performClick() }
        activity.findViewById<View>(R.id.playback_autoplay).performClick()
        activity.findViewById<View>(R.id.alexa_account).performClick()
        activity.findViewById<View>(R.id.privacy_policy).performClick()
        settle { navigated.size == 4 }

        assertEquals("Heart", (navigated[0] as SettingsLink.OpenBrand).brandData.title)
        assertEquals(SettingsLink.OpenAutoplay, navigated[1])
        assertEquals(SettingsLink.OpenLinkingActivity(isAlexaLinked = false), navigated[2])
        val policy = koin.get<GlobalConfigInteractor>().getFeatures().signIn.links.privacyPolicyLink
        assertEquals(policy, (navigated[3] as ChromeTabLink).href)

        // The metered-network switch is stored as it is turned.
        val metered = activity.findViewById<SwitchCompat>(R.id.download_over_metered_network)
        metered.performClick()
        settle { Preferences.downloadOverMeteredNetwork.get() }
        assertTrue(Preferences.downloadOverMeteredNetwork.get())
    }

    @Test
    fun theStationsSettingsShowItsTitleStoreHdAudioAndOpenTheLegalPages() {
        goOnline(context)
        val heart = koin.get<StationsModel>().stationsObservable.blockingFirst().first { it.title == "Heart" }
        val intent = Intent(context, BrandSettingsActivity::class.java).putExtra("brand_data", heart)
        val activity = Robolectric.buildActivity(BrandSettingsActivity::class.java, intent).setup().get()
        settle { activity.findViewById<View>(R.id.settings_title) != null }

        assertEquals(context.getString(R.string.station_settings_name, "Heart"), activity.findViewById<TextView>(R.id.settings_title).text.toString())

        // HD audio is asked for by tapping its row; the choice is kept in the station's preferences.
        activity.findViewById<View>(R.id.hd_audio_switch_layout).performClick()
        assertTrue(koin.get<IBrandPreferences>().getHdAudioEnabled(heart).get())
        assertTrue(activity.findViewById<SwitchCompat>(R.id.hd_audio_switch).isChecked)

        // The legal rows follow the station's options and open the configured pages.
        val list = activity.findViewById<RecyclerView>(R.id.brand_settings_list)
        val privacy = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name)?.text == context.getString(R.string.privacy_policy) }
        privacy.performClick()
        val policy = koin.get<GlobalConfigInteractor>().getFeatures().signIn.links.privacyPolicyLink
        assertEquals(listOf(policy), navigated.map { (it as ChromeTabLink).href })
    }
}

package com.global.notification.push.optin

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.impl.analyticsImplModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.view.universalimageview.UniversalImageView
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.AppBrand
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.Message
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.Preferences
import com.global.notification.R
import com.global.notification.notificationsModule
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 113: the push opt-in screen, its presenter and the opt-in it makes, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class PushOptInMainActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val messages = mutableListOf<Message>()
    private val navigated = mutableListOf<Any>()

    /** What the app shell's sharedModule provides (it doesn't compile yet); the navigator stands for NavigatorBehavior. */
    private fun shell(brand: AppBrand) = module {
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single { StationsModel(get(), get()) }
        single<BrandProvider> { object : BrandProvider { override val appBrand = brand; override fun brandId() = -1 } }
        single<IMessageBus> {
            object : IMessageBus {
                override var subscribed = false
                override val messagesObservable: Observable<Message> = Observable.never()
                override fun postMessage(message: Message, delayMs: Long) { messages += message }
                override fun dismiss(message: Message?) = Unit
            }
        }
        single<INavigator> {
            object : INavigator, IActivityBehavior {
                override fun <T : Link> navigate(link: T, tag: String?) { navigated += link }
                override fun closeActivity() { navigated += "close" }
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun open(brand: AppBrand, permission: Boolean = true): PushOptInMainActivity {
        startKoin {
            androidContext(context)
            modules(networkShell(context, backend), shell(brand), networkUtilsModule, configurationDependenciesModule, stationsModule, analyticsImplModule, notificationsModule)
        }
        // The device is online, so a brand app can fetch its station's picture.
        goOnline(context)
        val app = shadowOf(context as Application)
        if (permission) app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS) else app.denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Preferences.pushOptInNotificationScreenState.put(Preferences.PushOptInNotificationState.NOT_SHOWN.ordinal)
        return Robolectric.buildActivity(PushOptInMainActivity::class.java).setup().get().also { settle { it.findViewById<android.view.View>(R.id.loading_view).visibility == android.view.View.GONE } }
    }

    /** Runs the main looper until [done] holds (the opt-in and the station list run off it). */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun done() = Preferences.pushOptInNotificationScreenState.get() == Preferences.PushOptInNotificationState.DONE.ordinal

    @Test
    fun notifyMeOptsTheBrandAppInMarksTheScreenDoneAndClosesWithItsConfirmation() {
        val activity = open(AppBrand.Lbc)

        activity.findViewById<android.view.View>(R.id.button_notify_me).performClick()
        settle { "close" in navigated }

        assertEquals(true, done())
        assertEquals(listOf<Any>("close"), navigated)
        val confirmation = messages.single() as ConfirmationMessage
        assertEquals(context.getString(R.string.pushoptin_lbc_completion_with_changes_message), confirmation.subtitle)
    }

    @Test
    fun theMultiBrandAppHandsNotifyMeToTheBrandSelector() {
        val activity = open(AppBrand.Global)
        // The multi-brand app shows its bundled picture once loading ends.
        assertNotNull(activity.findViewById<UniversalImageView>(R.id.image_view).foreground)

        activity.findViewById<android.view.View>(R.id.button_notify_me).performClick()
        settle { "close" in navigated }

        assertEquals(listOf<Any>(PushOptInMainEffects.OpenBrandSelectorScreen, "close"), navigated)
        assertEquals(false, done())
        assertEquals(emptyList<Message>(), messages)
    }

    @Test
    fun notNowMarksTheScreenDoneAndClosesWithoutAMessage() {
        val activity = open(AppBrand.Heart)

        activity.findViewById<android.view.View>(R.id.button_not_now).performClick()
        settle { "close" in navigated }

        assertEquals(true, done())
        assertEquals(listOf<Any>("close"), navigated)
        assertEquals(emptyList<Message>(), messages)
    }

    @Test
    fun aRefusedPermissionShowsTheErrorAndLeavesTheScreenOpen() {
        val activity = open(AppBrand.Lbc, permission = false)

        activity.findViewById<android.view.View>(R.id.button_notify_me).performClick()
        // The system's permission dialog answers "deny".
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle { messages.isNotEmpty() }

        assertEquals(context.getString(R.string.pushoptin_permission_denied_title), (messages.single() as ErrorMessage).title)
        assertEquals(false, done())
        assertEquals(emptyList<Any>(), navigated)
    }
}

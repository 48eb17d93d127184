package com.global.notification.push.optin

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.messages.ConfirmationMessage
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer

/** Job 114: the push brand selector screen lists the stations and saves the choice, through notificationsModule. */
@RunWith(RobolectricTestRunner::class)
class PushOptInBrandSelectorActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val messages = mutableListOf<Message>()

    /** What the app shell's sharedModule provides (it doesn't compile yet); the navigator stands for NavigatorBehavior. */
    private val shell = module {
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single { StationsModel(get(), get()) }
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
                override fun <T : Link> navigate(link: T, tag: String?) = Unit
                override fun closeActivity() = Unit
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private lateinit var controller: ActivityController<PushOptInBrandSelectorActivity>

    private fun open(): PushOptInBrandSelectorActivity {
        goOnline(context)
        startKoin {
            androidContext(context)
            modules(networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule, stationsModule, notificationsModule)
        }
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Preferences.pushOptInNotificationScreenState.put(Preferences.PushOptInNotificationState.NOT_SHOWN.ordinal)
        controller = Robolectric.buildActivity(PushOptInBrandSelectorActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.findViewById<View>(R.id.loading_view).visibility == View.GONE && rows(activity).childCount > 0 }
        return activity
    }

    private fun rows(activity: PushOptInBrandSelectorActivity) =
        activity.findViewById<RecyclerView>(R.id.brand_selector_recycler_view).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun choosingAStationAndSavingConfirmsTheChangesAndCloses() {
        val activity = open()
        val list = rows(activity)
        assertEquals(2, list.adapter!!.itemCount)

        list.getChildAt(0).findViewById<Switch>(R.id.switch_button).isChecked = true
        activity.findViewById<View>(R.id.button_save_preferences).performClick()
        settle { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(context.getString(R.string.pushoptin_completion_with_changes_title), (messages.single() as ConfirmationMessage).title)
    }

    @Test
    fun savingWithNoStationChosenConfirmsNoChangesAndTheScreenCountsAsDone() {
        val activity = open()

        activity.findViewById<View>(R.id.button_save_preferences).performClick()
        settle { activity.isFinishing }

        assertEquals(context.getString(R.string.pushoptin_all_completion_with_no_changes_title), (messages.single() as ConfirmationMessage).title)
        controller.destroy()
        assertEquals(Preferences.PushOptInNotificationState.DONE.ordinal, Preferences.pushOptInNotificationScreenState.get())
    }
}

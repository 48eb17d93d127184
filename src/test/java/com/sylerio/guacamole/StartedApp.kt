package com.sylerio.guacamole

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.compose.runtime.CompositionLocal
import androidx.lifecycle.Lifecycle.State
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.impl.WorkManagerImpl
import com.global.guacamole.storage.DataStore
import com.global.user.models.ISignInUserModel
import com.sylerio.audioservice.service.AudioService
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.live.injection.LiveInjectorProvider
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.onboarding.views.OnboardingActivity
import java.io.Closeable
import java.lang.reflect.Modifier
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.BackendServer

/**
 * The app as a user starts it, pointed at the backend stand-in. Its URL settings (BFF_URL and
 * BFF_CAR_URL, which the debug endpoint dialog writes) are in force from the app's next start, so
 * they are written and the app is started again: the Application builds its Dagger graph and Koin
 * modules anew, with API clients on the stand-in. The device is online, and each start's media
 * browser reaches the audio service's own binder, as on a device. As a test's outer rule, it is
 * closed even when an inner rule (a compose rule) fails before the test's own @After.
 */
class StartedApp : Closeable, TestRule {

    val backend = BackendServer().start()
    val app: GuacamoleApplication = ApplicationProvider.getApplicationContext()

    /** The screens opened since the start and not destroyed yet, each in its latest state. */
    private val screens = LinkedHashMap<Activity, State>()

    init {
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { screens[activity] = State.CREATED }
            override fun onActivityStarted(activity: Activity) { screens[activity] = State.STARTED }
            override fun onActivityResumed(activity: Activity) { screens[activity] = State.RESUMED }
            override fun onActivityPaused(activity: Activity) { screens[activity] = State.STARTED }
            override fun onActivityStopped(activity: Activity) { screens[activity] = State.CREATED }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) { screens -= activity }
        })
        connectAudioService()
        val settings = GlobalContext.get().get<DataStore>()
        settings.put("BFF_URL", backend.url).blockingAwait()
        settings.put("BFF_CAR_URL", backend.url + "car/").blockingAwait()
        stopKoin()
        app.onCreate()
        goOnline(app)
        connectAudioService()
        koinForComposeScreens()
    }

    /**
     * koin-compose keeps the Koin that the app's screens first meet in a lazy default of the class
     * (as on a device, where one Koin lasts the process); under Robolectric the class outlives a
     * start, so each start hands its screens its own Koin again.
     */
    private fun koinForComposeScreens() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        listOf("LocalKoinApplication" to LocalKoinApplication, "LocalKoinScope" to LocalKoinScope).forEach { (name, local) ->
            @Suppress("UNCHECKED_CAST")
            val default = Class.forName("org.koin.compose.KoinApplicationKt\$$name\$1").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as () -> Any
            val value = holder.get(local)
            value.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.set(value, lazy(default))
        }
    }

    /** The audio service of the latest start. */
    lateinit var audioService: AudioService

    /** A start's media browser meets the audio service that this start creates. */
    private fun connectAudioService() {
        val audioService = Robolectric.buildService(AudioService::class.java).also { this.audioService = it.get() }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) =
                audioService.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!!.queryLocalInterface(descriptor)
        })
        audioService.create()
    }

    /**
     * Opens the launcher, as the device's home screen does, or the app's screen that a web address
     * [link] opens, as a browser does; follows it to the main screen, past the first run's
     * onboarding (skipped).
     */
    fun launch(link: String? = null): MainActivity {
        val start = if (link == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).let {
            it.setClassName(app, app.packageManager.queryIntentActivities(it, 0).single().activityInfo.name)
        }
        var screen: ActivityController<out Activity> = Robolectric.buildActivity(Activity::class.java.classLoader!!
            .loadClass(start.component!!.className).asSubclass(Activity::class.java), start).setup()
        while (true) {
            val current = screen.get()
            idleUntil { current.isFinishing }
            // A finished activity is stopped and destroyed, as the system does.
            screen.pause().stop().destroy()
            val next = generateSequence { shadowOf(current).nextStartedActivity }
                .first { it.component?.className in setOf(MainActivity::class.java.name, OnboardingActivity::class.java.name) }
            if (next.component?.className == MainActivity::class.java.name) {
                mainScreen = Robolectric.buildActivity(MainActivity::class.java, next).setup()
                return mainScreen.get()
            }
            screen = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup()
            screen.get().findViewById<View>(R.id.skip).performClick()
        }
    }

    /** The main screen that [launch] opened, to send the app to the background and back. */
    lateinit var mainScreen: ActivityController<MainActivity>
        private set

    private var closed = false

    override fun close() {
        if (closed) return
        closed = true
        try {
            destroyScreens()
            // The app's storages outlive a start under Robolectric: the user signs out, as the next start's device begins.
            GlobalContext.get().get<ISignInUserModel>().signOut().blockingAwait()
            // Robolectric empties the main looper's queue after a test, and Compose's main dispatcher lasts the
            // process: a dispatch of it still queued (as the apply of a state change) would be lost, and the
            // dispatcher would wait for it for ever, its state changes never applied. What is queued runs first.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            stopKoin()
            // WorkManager keeps its instance, with the start's app and database, in static fields that outlive a test under
            // Robolectric; the next start is a new device process, whose app initialises its own (Configuration.Provider).
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            // So do the Dagger components built per brand, episode or playlist from the start's graph (a next start that
            // played the same episode would get its player model, which hears the old audio service; the same station, its
            // live playbar's, which asks the old backend).
            (InjectorProvider::class.java.declaredFields + LiveInjectorProvider::class.java.declaredFields).filter { Modifier.isStatic(it.modifiers) && Map::class.java.isAssignableFrom(it.type) }
                .forEach { (it.apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
            backend.close()
        }
    }

    /**
     * The screens still open are paused, stopped and destroyed, as when the app ends, so that none
     * of them (e.g. a loading spinner's composition) goes on running on the main looper into the
     * next test.
     */
    private fun destroyScreens() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        screens.keys.reversed().forEach { screen ->
            if (screens[screen] == State.RESUMED) instrumentation.callActivityOnPause(screen)
            if (screens[screen] == State.STARTED) instrumentation.callActivityOnStop(screen)
            instrumentation.callActivityOnDestroy(screen)
            if (screen.window.decorView.isAttachedToWindow) screen.windowManager.removeViewImmediate(screen.window.decorView)
        }
    }

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() = try { base.evaluate() } finally { close() }
    }
}

/** Runs the main looper until [done], for at most ten seconds, and fails if it never is. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(done())
}

/** Like [idleUntil], with the clock moving on in steps of 10 ms, as a player needs in order to play. */
fun passTimeUntil(done: () -> Boolean) {
    repeat(1000) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
    assertTrue(done())
}

/** The next screen of class [screen] that this one started (other screens it started before are passed over). */
fun Activity.startedScreen(screen: Class<out Activity>): Intent =
    generateSequence { shadowOf(this).nextStartedActivity }.first { it.component?.className == screen.name }

package com.sylerio.guacamole

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import androidx.compose.runtime.CompositionLocal
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.global.guacamole.storage.DataStore
import com.global.user.models.ISignInUserModel
import com.sylerio.audioservice.service.AudioService
import com.sylerio.guacamole.main.views.MainActivity
import java.io.Closeable
import org.junit.Assert.assertTrue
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
 * browser reaches the audio service's own binder, as on a device.
 */
class StartedApp : Closeable {

    val backend = BackendServer().start()
    val app: GuacamoleApplication = ApplicationProvider.getApplicationContext()

    init {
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

    /** A start's media browser meets the audio service that this start creates. */
    private fun connectAudioService() {
        val audioService = Robolectric.buildService(AudioService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) =
                audioService.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!!.queryLocalInterface(descriptor)
        })
        audioService.create()
    }

    /** Opens the launcher, as the device's home screen does, and follows it to the main screen. */
    fun launch(): MainActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splashScreen = Robolectric.buildActivity(Activity::class.java.classLoader!!
            .loadClass(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup()
        val splash = splashScreen.get()
        idleUntil { splash.isFinishing }
        // A finished activity is stopped and destroyed, as the system does.
        splashScreen.pause().stop().destroy()
        val mainIntent = generateSequence { shadowOf(splash).nextStartedActivity }
            .first { it.component?.className == MainActivity::class.java.name }
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        return mainScreen.get()
    }

    /** The main screen that [launch] opened, to send the app to the background and back. */
    lateinit var mainScreen: ActivityController<MainActivity>
        private set

    override fun close() {
        // The app's storages outlive a start under Robolectric: the user signs out, as the next start's device begins.
        GlobalContext.get().get<ISignInUserModel>().signOut().blockingAwait()
        stopKoin()
        backend.close()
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

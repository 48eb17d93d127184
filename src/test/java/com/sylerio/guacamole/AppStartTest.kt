package com.sylerio.guacamole

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Looper
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.global.guacamole.storage.DataStore
import com.sylerio.audioservice.service.AudioService
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.main.views.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer

/**
 * The start: the manifest's Application builds the Dagger graph and loads the Koin modules, the
 * launcher (the splash) loads the config from the backend stand-in and opens the main screen, which
 * is drawn to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theLauncherLandsOnTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<GuacamoleApplication>()
        assertNotNull(InjectorProvider.getMainInjector())
        // The app reaches the backend through its own setting (LocalUrlConfigSource reads BFF_URL).
        GlobalContext.get().get<DataStore>().put("BFF_URL", backend.url).blockingAwait()
        goOnline(app)
        // Robolectric binds a service to no binder unless told: the app's audio service answers
        // its media browser, as on a device (the app asks for it while the service is created).
        val audioService = Robolectric.buildService(AudioService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), object : Binder() {
            override fun queryLocalInterface(descriptor: String) =
                audioService.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!!.queryLocalInterface(descriptor)
        })
        audioService.create()

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Activity::class.java.classLoader!!
            .loadClass(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        idleUntil { splash.isFinishing }
        val mainIntent = generateSequence { shadowOf(splash).nextStartedActivity }
            .first { it.component?.className == MainActivity::class.java.name }

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        idleUntil { main.findViewById<View>(R.id.bottom_bar).height > 0 }

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_bar).visibility)
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(png.length() > 0)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}

package com.sylerio.guacamole

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.sylerio.guacamole.injection.InjectorProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the manifest's Application builds the Dagger graph and loads the Koin modules, the
 * launcher (the splash) loads the config from the backend stand-in and opens the main screen, which
 * is drawn to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theLauncherLandsOnTheMainScreen() {
        assertNotNull(InjectorProvider.getMainInjector())

        val main = started.launch()
        idleUntil { main.findViewById<View>(R.id.bottom_bar).height > 0 }
        idleUntil { started.backend.requests.any { it.startsWith("GET /services") } }

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_bar).visibility)
        assertTrue(started.backend.requests.toString(), started.backend.requests.any { it.startsWith("GET /config") })
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(png.length() > 0)
    }
}

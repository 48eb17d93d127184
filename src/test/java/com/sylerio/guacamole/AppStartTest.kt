package com.sylerio.guacamole

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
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
 * launcher (the splash) loads the config from the backend stand-in and opens the main screen, whose
 * Stations tab shows the stations of the stand-in's data; it is drawn to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theLauncherLandsOnTheStationsOfTheBackend() {
        assertNotNull(InjectorProvider.getMainInjector())

        val main = started.launch()
        val hub = { main.supportFragmentManager.findFragmentByTag("main_activity_fragment")?.view }
        val logos = { hub()?.findViewById<RecyclerView>(R.id.logos_list)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as ImageView } }.orEmpty() }
        idleUntil { logos().size == 2 && logos().all { it.drawable != null } }

        assertEquals(listOf("Heart", "Classic"), logos().map { it.contentDescription })
        // The hub's own loading and error screens (each station's page has its own too).
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.loading_view, R.id.error_screen).map { id -> (hub() as ViewGroup).children.single { it.id == id }.visibility })
        assertTrue(started.backend.requests.toString(), listOf("GET /config", "GET /services").all { it in started.backend.requests })
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(png.length() > 0)
    }
}

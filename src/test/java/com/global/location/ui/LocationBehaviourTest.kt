/*
 * Exercises LocationActions against a LocationBehaviour hosted in a bare BehaviorActivity under
 * Robolectric. Each test instance starts its own Koin with a small shell module plus
 * locationDependencies and resolves LocationActions from it. tearDown clears the stored last
 * location and stops Koin, so the next instance starts empty. Each test builds and sets up
 * HostActivity before it calls an action. The dialogs, permission requests and activity results
 * that the behaviour raises are driven through Robolectric shadows and by idling the main looper.
 */
package com.global.location.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.global.core.BackgroundWatcher
import com.global.core.IBackgroundWatcher
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.permissions.PermissionStatus
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.location.Location
import com.global.guacamole.storage.Preferences
import com.global.location.domain.LocationActions
import com.global.location.locationDependencies
import com.global.location.platform.LocationModel
import com.global.ui_components.R as UiR
import io.reactivex.rxjava3.observers.BaseTestConsumer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

/** Job 32: the location part of "use device location for weather", as WeatherSettingsPresenter drives it through LocationActions. */
@RunWith(RobolectricTestRunner::class)
class LocationBehaviourTest {

    /** Attaches the behaviour as MainActivity and FavouriteBrandsActivity do. */
    class HostActivity : BehaviorActivity() {
        init {
            // Registered in init, so the behaviour is attached during construction, before any
            // lifecycle callback reaches the activity.
            addBehavior(LocationBehaviour(this))
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** What the app shell's shared module (KoinKt.kt) and layout's SchedulerProviderDefinition provide. */
    private val shell = module {
        // Preferences is a global object, so this singleton is the same store that the tests write
        // to and clear directly.
        single { Preferences }
        single { LocationModel(app) }
        single<IBackgroundWatcher> { BackgroundWatcher(app) }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
    }

    /**
     * Koin starts as the test instance is constructed, before any test body runs. The get of
     * IBackgroundWatcher creates that singleton eagerly; otherwise Koin would create it only on
     * first request.
     */
    private val koin = startKoin {
        androidContext(app)
        modules(shell, locationDependencies)
    }.koin.also { it.get<IBackgroundWatcher>() }

    private val actions: LocationActions = koin.get()

    @After
    fun tearDown() {
        Preferences.lastLocation.remove()
        stopKoin()
    }

    /**
     * Results delivered on the main looper arrive only once the looper is idled. Each of up to 200
     * rounds idles the looper, then returns as soon as a value exists or the consumer terminates
     * within 25 ms. After every round (about 5 s of waiting) it returns anyway, and the caller's
     * assertion then reports what was seen.
     */
    private fun <T : BaseTestConsumer<*, *>> T.awaitOnMain(): T = apply {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (values().isNotEmpty() || await(25, TimeUnit.MILLISECONDS)) return this
        }
    }

    /**
     * Idles first so that the dialog posted by the just-subscribed action is showing, clicks the
     * button by id, then idles again so the click's answer reaches the observer; returns the
     * dialog so its text can be checked.
     */
    private fun tapDialogButton(id: Int): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<Button>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun withPermissionTheLastKnownLocationReachesTheCaller() {
        // Granted through the application shadow, so the permission check reads true without any
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val known = Location(latitude = 51.5, longitude = -0.12, provider = "gps", time = 1_000L)
        Preferences.lastLocation.put(known)
        Robolectric.buildActivity(HostActivity::class.java).setup()

        assertTrue(actions.isLocationPermissionGranted())
        // Already granted: no system prompt, GRANTED at once.
        actions.requestLocationPermission().test().assertValue(PermissionStatus.GRANTED)
        // No fresh fix comes from Play Services here, so the stored last location is the answer.
        actions.getCurrentOrLastKnownLocation().test().awaitOnMain().assertValue(known)
    }

    @Test
    fun deniedPermissionLeadsFromTheExplainerToTheAppsSettings() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        assertFalse(actions.isLocationPermissionGranted())

        // Subscribing with test() makes the explainer show; its answer arrives only after a button
        // is tapped.
        val explainer = actions.showExplainerBeforeAskingPermission().test()
        val shown = tapDialogButton(UiR.id.acceptBtn)
        assertEquals("Use your location?", shown.findViewById<android.widget.TextView>(UiR.id.title).text.toString())
        explainer.assertValue(true)

        val status = actions.requestLocationPermission().test()
        // Robolectric records the request instead of prompting, and the test replays a denial of
        // both permissions with the recorded request code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        status.assertValue(PermissionStatus.DENIED)

        val toSettings = actions.showExplainerToAllowPermissionFormSettings().test()
        tapDialogButton(UiR.id.acceptBtn)
        // The answer is awaited on the main looper before the started activity is read.
        toSettings.awaitOnMain().assertValue(true)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun aDeclinedExplainerOrGpsResolutionAnswersFalse() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val explainer = actions.showExplainerBeforeAskingPermission().test()
        tapDialogButton(UiR.id.cancelBtn)
        explainer.assertValue(false)

        // The settings check cannot pass without Play Services: that failure answers false.
        val gps = actions.askUserToTurnOnGPS().test().awaitOnMain()
        gps.assertValue(false)
        // The resolution dialog's outcome arrives as the activity result of its request code.
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_CANCELED, null)
        shadowOf(activity).callOnActivityResult(100, Activity.RESULT_OK, null)
        // All three results reach one subscriber, in order: false from the failed settings check,
        // false from RESULT_CANCELED, then true from RESULT_OK.
        gps.assertValues(false, false, true)
    }

    @Test
    fun actionsReachTheBehaviourOnlyWhileTheScreenIsStarted() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Only the GPS provider counts.
        assertFalse(actions.isGPSTurnedOn())
        // After pause and stop the behaviour is no longer reachable, so the same call must throw.
        controller.pause().stop()

        // runCatching turns the expected throw into a value; if nothing is thrown, the error is
        // null and the message assertion fails.
        val error = runCatching { actions.isGPSTurnedOn() }.exceptionOrNull()
        assertEquals("You must add LocationBehaviour to the current Activity", error?.message)
    }
}

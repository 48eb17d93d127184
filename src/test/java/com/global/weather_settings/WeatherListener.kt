package com.global.weather_settings

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.layout.signedInBefore
import com.global.layout.waitForText
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.started
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The app started for a listener with the home hub (listener-1) who picked London by hand as the weather town. */
fun weatherListenerStart(): StartedApp {
    signedInBefore("listener-1")
    Preferences.shouldUseGpsForLocation.put(false)
    Preferences.geolocationSetManually.put(LocationData("London", "51.507", "-0.128"))
    return StartedApp()
}

fun StartedApp.closeWeatherListener() {
    Preferences.temperatureUnit.remove()
    Preferences.shouldUseGpsForLocation.remove()
    Preferences.geolocationSetManually.remove()
    UserPreferences.signedInAccount.remove()
    Preferences.hasChosenFavouriteBrands.remove()
    close()
}

/** The app opens on the Home tab, whose weather block shows [weather]; its settings icon (the live radio block's comes first) opens the weather settings. */
fun StartedApp.openWeatherSettings(compose: ComposeTestRule, weather: String): ActivityController<WeatherSettingsActivity> {
    launch()
    compose.waitForText(weather)
    compose.onAllNodesWithContentDescription("Settings")[1].performClick()
    return over(WeatherSettingsActivity::class.java, mainScreen)
}

/** The screen of [type] that the app starts opens over [below], which is paused, then stopped once it shows, as on a device. */
fun <T : Activity> StartedApp.over(type: Class<T>, below: ActivityController<*>): ActivityController<T> {
    val intent = started(type.name)
    below.pause()
    return Robolectric.buildActivity(type, intent).setup().also { below.stop() }
}

/** Back from [screen], which finishes (unless it has already): the screen below it ([to]) comes back, then [screen] is stopped and destroyed. */
fun StartedApp.back(screen: ActivityController<out ComponentActivity>, to: ActivityController<*> = mainScreen) {
    if (!screen.get().isFinishing) screen.get().onBackPressedDispatcher.onBackPressed()
    idleUntil { screen.get().isFinishing }
    screen.pause()
    to.restart().resume()
    screen.stop().destroy()
}

/*
 * Resolves RedesignedPlaybarViewModel and IMessageBus from the Koin context of an app started by
 * StartedApp, and drives the view model only through PlaybarIntent values. The tests poll
 * `uiState` with idleUntil rather than reading it straight after sendIntent. Each test gets a new
 * StartedApp, which is closed afterwards.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.Message
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 45: the redesigned mini playbar's view model, as the app's playbar fragment gets it, posts
 * the obit-mode message (job 44) that the fragment hands it as an error, and shows the
 * network-error title in place of the playing title while the connection is lost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class RedesignedPlaybarViewModelTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theObitModeMessageIsPostedAndALostConnectionShowsTheNetworkTitle() {
        val koin = GlobalContext.get()
        // Subscribed before any intent is sent, so a message posted while the intents are handled
        // is collected.
        val messages = koin.get<IMessageBus>().messagesObservable.map(Message::title).test()
        val playbar = koin.get<RedesignedPlaybarViewModel>()
        val obit = started.app.getString(R.string.obit_mode_message, "Heart")

        // A playing title is set first, so the network title is seen replacing it.
        playbar.sendIntent(PlaybarIntent.OnTitleUpdated("Heart", "Jamie"))
        playbar.sendIntent(PlaybarIntent.OnErrorHappens(obit))
        playbar.sendIntent(PlaybarIntent.OnInternetConnectionStateChanged(false))

        idleUntil { playbar.uiState.value.title == started.app.getString(R.string.error_network_title) }
        // Only the obit message is expected; losing the connection changes the title but must post
        // no message.
        assertEquals(listOf(obit), messages.values())
    }

    @Test
    fun thePlayingTitleComesBackWithTheConnection() {
        val playbar = GlobalContext.get().get<RedesignedPlaybarViewModel>()
        playbar.sendIntent(PlaybarIntent.OnTitleUpdated("Heart", "Jamie"))
        playbar.sendIntent(PlaybarIntent.OnInternetConnectionStateChanged(false))
        idleUntil { playbar.uiState.value.title == started.app.getString(R.string.error_network_title) }

        playbar.sendIntent(PlaybarIntent.OnInternetConnectionStateChanged(true))
        // The first argument of OnTitleUpdated should come back as the title once the connection
        // returns.
        idleUntil { playbar.uiState.value.title == "Heart" }
    }
}

/*
 * Boots the real application under Robolectric, opens the push brand selector through the app's
 * navigator and drives its tiles and save button. open() grants the notification permission,
 * resets the stored opt-in state, launches the main screen, subscribes to the message bus and then
 * navigates. It finds the started intent and builds the selector from it. Each test presses save,
 * waits for the activity to finish and for a ConfirmationMessage, and compares that message's
 * title with a string resource. tearDown closes the started app.
 */
package com.global.notification.push.optin

import android.Manifest
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.Message
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.notification.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Job 114: the push brand selector, opened through the app's navigator, shows a tile per station of the backend and saves the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class PushOptInBrandSelectorActivityTest {

    private val started = StartedApp()
    /**
     * The bus may deliver on another thread while the test thread filters the list, and this list
     * allows appends during iteration.
     */
    private val messages = CopyOnWriteArrayList<Message>()
    /**
     * Set by open(); the second test destroys it to check the stored state afterwards.
     */
    private lateinit var controller: ActivityController<PushOptInBrandSelectorActivity>

    @After
    fun tearDown() = started.close()

    private fun open(): PushOptInBrandSelectorActivity {
        shadowOf(started.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Preferences.pushOptInNotificationScreenState.put(Preferences.PushOptInNotificationState.NOT_SHOWN.ordinal)
        val main = started.launch()
        // Subscribed after launch but before navigating, so the confirmation sent on save is
        // captured.
        GlobalContext.get().get<IMessageBus>().messagesObservable.subscribe { messages += it }
        GlobalContext.get().get<INavigator>().navigate(PushOptInMainEffects.OpenBrandSelectorScreen)
        // Each nextStartedActivity call takes the next started intent, and other activities are
        // skipped until the selector's. A null ends the sequence, and first() then throws.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == PushOptInBrandSelectorActivity::class.java.name }
        controller = Robolectric.buildActivity(PushOptInBrandSelectorActivity::class.java, intent).setup()
        val activity = controller.get()
        // Loading is done once the loading view is gone and the list has laid out at least one
        // row.
        idleUntil { activity.findViewById<View>(R.id.loading_view).visibility == View.GONE && rows(activity).childCount > 0 }
        return activity
    }

    private fun rows(activity: PushOptInBrandSelectorActivity) =
        activity.findViewById<RecyclerView>(R.id.brand_selector_recycler_view).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    /**
     * single() throws if no confirmation or more than one arrived.
     */
    private fun confirmation() = messages.filterIsInstance<ConfirmationMessage>().single().title

    @Test
    fun choosingAStationAndSavingConfirmsTheChangesAndCloses() {
        val activity = open()
        val list = rows(activity)
        // The backend returns two stations, one tile each.
        assertEquals(2, list.adapter!!.itemCount)

        // Switches on the first tile's station before saving, so the confirmation reports changes.
        list.getChildAt(0).findViewById<Switch>(R.id.switch_button).isChecked = true
        activity.findViewById<View>(R.id.button_save_preferences).performClick()
        idleUntil { activity.isFinishing && messages.any { it is ConfirmationMessage } }

        assertEquals(activity.getString(R.string.pushoptin_completion_with_changes_title), confirmation())
    }

    @Test
    fun savingWithNoStationChosenConfirmsNoChangesAndTheScreenCountsAsDone() {
        val activity = open()

        activity.findViewById<View>(R.id.button_save_preferences).performClick()
        idleUntil { activity.isFinishing && messages.any { it is ConfirmationMessage } }

        assertEquals(activity.getString(R.string.pushoptin_all_completion_with_no_changes_title), confirmation())
        // The stored state is read only after destroy(), and the assertion expects DONE by then.
        controller.destroy()
        assertEquals(Preferences.PushOptInNotificationState.DONE.ordinal, Preferences.pushOptInNotificationScreenState.get())
    }
}

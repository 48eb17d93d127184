package com.global.notification.push

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import com.braze.models.inappmessage.InAppMessageHtml
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.global.navigation.links.LiveLink
import com.global.notification.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 115: a Braze push that Firebase Cloud Messaging delivers to the app is shown, and opening it
 * leaves its station's link for the main screen; job 116: a link in an HTML in-app message does the
 * same.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class BrazeNotificationsProcessorTest {

    private val started = StartedApp()


    @After
    fun tearDown() = started.close()

    @Test
    fun aDeliveredPushIsShownAndOpeningItLeavesItsStationsLinkPending() {
        // The user lets the app notify.
        shadowOf(started.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        started.launch()
        // Google Play services hands a high-priority push (a foreground broadcast) to the app's Firebase receiver, which
        // starts the app's messaging service.
        started.app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(started.app.packageName).addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("from", "100000000000").putExtra("google.message_id", "m1")
            .putExtra("_ab", "true").putExtra("t", "Heart").putExtra("a", "On air now").putExtra("uri", "https://www.listen.example/heart/"))
        var service: Intent? = null
        idleUntil {
            service = service ?: generateSequence { shadowOf(started.app).nextStartedService }.firstOrNull { it.action == "com.google.firebase.MESSAGING_EVENT" }
            service != null
        }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service!!.component!!.className) as Class<Service>, service).create().startCommand(0, 1)
        val notifications = shadowOf(started.app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(R.drawable.ic_notification, notification.smallIcon.resId)

        notification.contentIntent.send()
        idleUntil {
            // Braze's trampoline, when the notification opens through it.
            generateSequence { shadowOf(started.app).nextStartedActivity }.filter { it.component?.className?.startsWith("com.braze") == true }.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup()
            }
            started.app.peek() != null
        }

        assertTrue(started.app.peek() is LiveLink)
        assertEquals("/live/1", started.app.peek()!!.href)
    }

    @Test
    fun aLinkInAnHtmlInAppMessageLeavesItsStationsLinkPending() {
        started.launch()
        val manager = BrazeInAppMessageManager.getInstance()
        val message = InAppMessageHtml().apply { this.message = "<a href=\"https://www.listen.example/heart/\">Listen to Heart</a>" }
        manager.addInAppMessage(message)
        idleUntil { manager.isCurrentlyDisplayingInAppMessage }

        // The message's web view hands a tapped link to the app's HTML action listener.
        manager.htmlInAppMessageActionListener.onOtherUrlAction(message, "https://www.listen.example/heart/", Bundle())
        idleUntil { started.app.peek() != null }

        assertEquals("/live/1", started.app.peek()!!.href)
    }
}

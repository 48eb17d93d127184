package com.global.notification.push

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.models.push.BrazeNotificationPayload
import com.global.configuration.configurationDependenciesModule
import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.LiveLink
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.navigationModule
import com.global.notification.notificationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.util.ArrayDeque

/** Job 115: opening a Braze push resolves its link through the backend and leaves it for the main screen. */
@RunWith(RobolectricTestRunner::class)
class BrazeNotificationsProcessorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val pending = ArrayDeque<Link>()

    /** The Application is the app's NotificationLinkPushStack (GuacamoleApplication, not compiling yet). */
    private val shell = module {
        single<NotificationLinkPushStack> {
            object : NotificationLinkPushStack {
                override fun push(link: Link) = pending.push(link)
                override fun peek(): Link? = pending.peek()
                override fun pop(): Link? = pending.poll()
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun open(type: BrazePushEventType, deeplink: String?) {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule, navigationModule, notificationsModule)
        }.koin
        val extras = Bundle().apply { deeplink?.let { putString("uri", it) } }
        koin.get<BrazeNotificationsProcessor>().trigger(BrazePushEvent(type, BrazeNotificationPayload(extras, Bundle(), context)))
        val end = System.currentTimeMillis() + 3000
        while (pending.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun anOpenedPushLeavesTheLiveLinkOfItsStationPending() {
        open(BrazePushEventType.NOTIFICATION_OPENED, "https://www.listen.example/heart/")

        val link = pending.single()
        assertTrue(link is LiveLink)
        assertEquals("/live/1", link.href)
    }

    @Test
    fun receivedPushesAndLinksTheBackendDoesNotKnowLeaveNothing() {
        open(BrazePushEventType.NOTIFICATION_RECEIVED, "https://www.listen.example/heart/")
        assertEquals(0, pending.size)
        stopKoin()

        open(BrazePushEventType.NOTIFICATION_OPENED, "https://www.listen.example/nowhere/")
        assertEquals(0, pending.size)
    }
}

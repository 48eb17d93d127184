package com.global.event_sync

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.signIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 124: for a signed-in user with CROSS_DEVICE_SYNC on (experiment.json gives it to
 * listener-flags), the app pulls the user's server events each time it comes to the foreground.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CrossDeviceSyncTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theSignedInUsersEventsArePulledWhenTheAppComesBack() {
        val signIn = started.signIn("listener-flags@listen.example")
        idleUntil { GlobalContext.get().get<FeatureFlagProvider>().isEnabled(Feature.CROSS_DEVICE_SYNC) }

        // The sign-in screen closes, which leaves the app in the background; the launcher brings it back.
        signIn.pause().stop().destroy()
        started.launch()

        idleUntil { started.backend.requests.any { it.startsWith("GET /users/listener-flags/events") } }
    }
}

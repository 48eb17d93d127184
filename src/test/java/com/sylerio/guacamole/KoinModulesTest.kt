package com.sylerio.guacamole

import com.global.brandhub.api.SocketFactory
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The definitions of the 50 modules of Dependencies.start can be created as the app asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class KoinModulesTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun thePlayersProgressAndTheNowPlayingSocketAreCreated() {
        val koin = GlobalContext.get()
        koin.get<IStreamProgressObservable>()
        koin.get<ReportPlaybackProgressUseCase>()
        koin.get<SocketFactory>()
    }
}

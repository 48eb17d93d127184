/*
 * Checks that InAudioStreamAdsManager from adsModule turns stream status changes into coordinator
 * session calls. Koin provides adsModule together with a coordinator and a logger that write each
 * call into the shared calls list. The test feeds a fixed sequence of states between start and
 * stop and compares the whole list. Because the comparison is exact, a duplicate start, a missing
 * end or any logged exception fails it.
 */
package com.global.ads.inaudio

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.ads.adsModule
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 58: in-audio ads follow live playback: a session starts when audio plays and ends when it stops. */
@RunWith(RobolectricTestRunner::class)
class InAudioStreamAdsManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Holds coordinator calls and logged exceptions in call order; an "error" entry would break
     * the final equality.
     */
    private val calls = mutableListOf<String>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSessionRunsWhileAudioPlaysOncePerStart() {
        val koin = startKoin {
            androidContext(context)
            modules(
                adsModule,
                // The Dagger graph gives the coordinator and the logger.
                module {
                    single<InAudioStreamAdsCoordinator> {
                        object : InAudioStreamAdsCoordinator {
                            /**
                             * Returns the URL unchanged; the test never reads it.
                             */
                            override fun decorateUrl(url: String) = io.reactivex.rxjava3.core.Single.just(url)
                            override fun onSessionStarted(appName: String) { calls += "start $appName" }
                            override fun onSessionEnded() { calls += "end" }
                        }
                    }
                    single<AnalyticsLogger> {
                        object : AnalyticsLogger {
                            override fun logLegacyEvent(eventName: String, bundle: android.os.Bundle) = Unit
                            override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) = Unit
                            override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) = Unit
                            override fun logException(throwable: Throwable) { calls += "error" }
                        }
                    }
                },
            )
        }.koin
        val manager = koin.get<InAudioStreamAdsManager>()
        manager.start()

        // Traced: BUFFERING gives nothing, the first PLAYING gives a start, the second PLAYING
        // gives no second start, PAUSED gives an end, and the last PLAYING gives a new start.
        listOf(StreamStatus.State.BUFFERING, StreamStatus.State.PLAYING, StreamStatus.State.PLAYING, StreamStatus.State.PAUSED, StreamStatus.State.PLAYING)
            .forEach { manager.onStreamStatusChanged(StreamStatus(StreamIdentifier.NONE, it)) }
        manager.stop()
        // STOPPED arrives after stop, and the expected list has no final "end", so the manager
        // must ignore status changes once stopped.
        manager.onStreamStatusChanged(StreamStatus(StreamIdentifier.NONE, StreamStatus.State.STOPPED))

        // The expected app name is the application's label, as the manager passes it to
        // onSessionStarted.
        val app = context.applicationInfo.loadLabel(context.packageManager).toString()
        assertEquals(listOf("start $app", "end", "start $app"), calls)
    }
}

/*
 * Exercises handleWithConnectivityAndBackoff from errorModule's IRetryHandler by passing it to
 * retryWhen on a source that fails a set number of times. attempts counts each subscription. A
 * connectivity error waits for a network callback from the shadowed ConnectivityManager. Other
 * errors are retried at once, then 5 s and 10 s later, on CustomSchedulers.delayScheduler. One
 * test swaps that scheduler for a TestScheduler, and tearDown puts computation back.
 */
package com.global.error.rx3

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.error.errorModule
import com.global.guacamole.utils.rx3.CustomSchedulers
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The retry rule of errorModule's IRetryHandler, over the app's connectivity observable. */
@RunWith(RobolectricTestRunner::class)
class RetryHandlerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(ConnectivityManager::class.java)
    private lateinit var retryHandler: IRetryHandler
    /**
     * Shared by the first subscription and every retry, since the defer block reads it each time.
     */
    private val attempts = AtomicInteger()

    @Before
    fun setUp() {
        retryHandler = startKoin {
            androidContext(context)
            modules(networkUtilsModule, errorModule)
        }.koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
        CustomSchedulers.delayScheduler = Schedulers.computation()
    }

    /** Fails with [error] on the first [failures] subscriptions, then gives "played". */
    private fun source(failures: Int, error: () -> Throwable) = Observable.defer {
        // defer runs again on each resubscription by retryWhen. With failures = 3, subscriptions 1
        // to 3 fail and subscription 4 emits "played".
        if (attempts.incrementAndGet() <= failures) Observable.error(error()) else Observable.just("played")
    }

    @Test
    fun aConnectivityErrorIsRetriedOnlyOnceTheNetworkIsBack() {
        // With no active network, the handler sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null)

        val played = source(1) { ConnectException() }.retryWhen(retryHandler.handleWithConnectivityAndBackoff()).test()
        // After the single ConnectException, the retry is held back and no second subscription has
        // happened.
        played.assertNoValues()
        assertEquals(1, attempts.get())

        // Each registered callback is told a network appeared with capabilities, and this lets the
        // held retry go ahead.
        shadowOf(manager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), ShadowNetworkCapabilities.newInstance())
        }

        played.assertValue("played")
        assertEquals(2, attempts.get())
    }

    @Test
    fun otherErrorsAreRetriedAtOnceThenFiveAndTenSecondsLater() {
        val clock = TestScheduler()
        // Set before subscribing so the handler's delays run on this virtual clock instead of real
        // time.
        CustomSchedulers.delayScheduler = clock

        val played = source(3) { IllegalStateException("bad data") }.retryWhen(retryHandler.handleWithConnectivityAndBackoff()).test()
        // triggerActions runs work due at time zero: the first failure plus the immediate retry
        // give 2 attempts.
        clock.triggerActions()
        assertEquals(2, attempts.get())
        // 4,999 ms is one short of the 5,000 ms delay, so there is no third attempt until the next
        // millisecond.
        clock.advanceTimeBy(4999, TimeUnit.MILLISECONDS)
        assertEquals(2, attempts.get())
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(3, attempts.get())
        // The following delay is 10,000 ms, and reaching it brings the fourth subscription, which
        // succeeds.
        clock.advanceTimeBy(10000, TimeUnit.MILLISECONDS)

        played.assertValue("played")
        assertEquals(4, attempts.get())
    }
}

package com.global.brandhub

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.brandhub.api.BrandHubCache
import com.global.brandhub.api.BrandHubInteractor
import com.global.brandhub.lifecycle.SocketLifecycleRepository
import com.global.configuration.configurationDependenciesModule
import com.global.core.injection.Rx3SchedulerProvider
import com.global.error.errorModule
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.links.LiveLink
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.Mockito.RETURNS_DEEP_STUBS
import org.mockito.kotlin.any
import org.mockito.kotlin.argumentCaptor
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.eq
import org.mockito.kotlin.mock
import org.mockito.kotlin.timeout
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import kotlin.random.Random

/** Jobs 36 and 41: the brand hub plays a station a live link asks for, and follows a MyRadio stream to its screen. */
@RunWith(RobolectricTestRunner::class)
class BrandHubPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val streamMultiplexer = mock<IStreamMultiplexer>(defaultAnswer = RETURNS_DEEP_STUBS)
    private val navigator = mock<INavigator>()
    private val states = mutableListOf<BrandHubState>()

    /** Stands for GuacamoleApplication (the app shell's link stack, not in the build yet). */
    private val pushedLinks = object : NotificationLinkPushStack {
        val links = ArrayDeque<Link>()
        override fun push(link: Link) = links.addFirst(link)
        override fun peek() = links.firstOrNull()
        override fun pop() = links.removeFirstOrNull()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** Starts the brand hub on the backend's stations while the player reports [streamStatuses]. */
    private fun startBrandHub(streamStatuses: Observable<StreamStatus>): Koin {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, stationsModule, errorModule,
                // Stands for the app shell's navigator (MainActivity's, not in the build yet).
                module { single { navigator } }
            )
        }.koin
        val stationsModel = StationsModel(koin.get(), koin.get())
        val streamObservable = mock<IStreamObservable> { on { onStreamStatusChanged() } doReturn streamStatuses }
        val schedulers = Rx3SchedulerProvider()
        val interactor = BrandHubInteractor(
            BrandHubCache(), mock(), mock(), schedulers, pushedLinks, streamMultiplexer, streamObservable, Random(0)
        )
        BrandHubPresenter(
            interactor, schedulers, koin.get(), SocketLifecycleRepository(), streamMultiplexer, stationsModel, koin.get()
        ).onAttach(object : MviView<BrandHubIntent, BrandHubState> {
            override val intentObservable: Observable<BrandHubIntent> = Observable.never()
            override fun render(state: BrandHubState) { states.add(state) }
        })
        return koin
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPushedLiveLinkOpensTheHubOnItsStationAndPlaysIt() {
        pushedLinks.push(LiveLink("/live/3"))
        startBrandHub(Observable.never())
        idleUntil { states.any { it.playData != null } }

        val playData = states.first { it.playData != null }.playData!!
        assertEquals(listOf(1, 3), playData.items.map { it.brandData.id })
        assertEquals(1, playData.startPosition)
        assertEquals(true, playData.shouldAutoplay)
        val played = argumentCaptor<BrandData>()
        verify(streamMultiplexer, timeout(5_000)).playLive(played.capture(), any())
        assertEquals(3, played.firstValue.id)
        // The link is taken, so it is not played again on the next visit.
        assertNull(pushedLinks.peek())
    }

    @Test
    fun aMyRadioStreamThatStartsPlayingOpensTheMyRadioScreen() {
        val brand = BrandData(1, null, "Heart", 1, "1", "heart", null, "", 1, null, null)
        val myRadio = MyRadioStreamIdentifier(brand, 7)
        startBrandHub(Observable.just(StreamStatus(myRadio, StreamStatus.State.PLAYING)))
        idleUntil { states.any { it.isMyRadioShown } }

        verify(navigator, timeout(5_000)).navigate(eq(BrandHubEffects.GoToMyRadio(brand, 7)), eq("my_radio_fragment"))
        assertEquals(true, states.last().isMyRadioShown)
    }
}

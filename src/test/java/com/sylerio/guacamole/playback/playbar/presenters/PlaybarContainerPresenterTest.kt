package com.sylerio.guacamole.playback.playbar.presenters

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.core.MessageBus
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.messages.Message
import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

/** Jobs 45 and 48: the mini playbar follows the playing stream, and live ⇄ restarted show is announced. */
@RunWith(RobolectricTestRunner::class)
class PlaybarContainerPresenterTest {

    private val heart = brand(1, "Heart")
    private val classic = brand(3, "Classic")

    // Stands in for the IStreamObservable binding of streamPlaybackModule (StreamStatusObservable),
    // which needs the audio service connection.
    private val statuses = BehaviorSubject.createDefault(StreamStatus.EMPTY)
    private val streamObservable = object : IStreamObservable {
        override fun onStreamStatusChanged() = statuses
    }
    private val messageBus = MessageBus().apply { subscribed = true }
    private val messages = messageBus.messagesObservable.map(Message::title).test()

    // Joined as DaggerMainComponent joins them.
    private val presenter = PlaybarContainerPresenter_Factory.newInstance(
        streamObservable,
        PlaybarMessagePresenter_Factory.newInstance(messageBus, ResourceProvider(ApplicationProvider.getApplicationContext()))
    )
    private val container = RecordingContainer()

    @Test
    fun showsThePlaybarOfEachStreamAndHidesItWhenNothingPlaysUntilDetached() {
        presenter.onAttach(container)
        play(LiveStreamIdentifier(heart))
        play(MyRadioStreamIdentifier(heart, 7))
        play(StreamIdentifier.NONE)
        presenter.onDetach(container)
        play(LiveStreamIdentifier(classic))

        assertEquals(listOf("hide", "live Heart", "myradio Heart", "hide"), container.calls)
    }

    @Test
    fun announcesRestartAndBackToLiveOnlyForSwitchesWithinOneStationWhileAttached() {
        val restart = LiveRestartStreamIdentifier(heart, 11, "heart-london", Show(name = "Breakfast"))
        play(LiveStreamIdentifier(heart))
        presenter.onAttach(container)           // already live: shown, not announced
        play(restart)
        play(LiveStreamIdentifier(heart))
        play(LiveStreamIdentifier(classic))     // another station: no message
        play(restart)                           // from Classic to Heart's restart: no message

        assertEquals(listOf("live Heart", "restart Heart", "live Heart", "live Classic", "restart Heart"), container.calls)
        assertEquals(listOf("Live stream restarted", "You are back to live"), messages.values())
    }

    private fun play(identifier: StreamIdentifier<*>) {
        statuses.onNext(StreamStatus(identifier, StreamStatus.State.PLAYING))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun brand(id: Int, name: String) =
        BrandData(id, null, name, id, "$name-uid", null, null, "", id, null, null)

    private class RecordingContainer : IPlaybarContainer {
        val calls = mutableListOf<String>()
        override fun showLivePlaybar(identifier: LiveStreamIdentifier) { calls += "live ${identifier.brand.brandName}" }
        override fun showLiveRestartPlaybar(identifier: LiveRestartStreamIdentifier) { calls += "restart ${identifier.brand.brandName}" }
        override fun showMyRadioPlaybar(identifier: MyRadioStreamIdentifier) { calls += "myradio ${identifier.brand.brandName}" }
        override fun showPlaylistPlaybar(streamIdentifier: StreamIdentifier<*>) { calls += "playlist" }
        override fun <S : Serializable, T : StreamModel<out S>> showPlaybar(streamModel: T) { calls += "model ${streamModel.streamType}" }
        override fun hidePlaybar() { calls += "hide" }
        override fun hidePlaybarIfNotMatching(streamIdentifier: StreamIdentifier<*>) { calls += "hideIfNot" }
    }
}

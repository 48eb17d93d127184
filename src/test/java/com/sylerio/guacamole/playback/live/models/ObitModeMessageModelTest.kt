package com.sylerio.guacamole.playback.live.models

import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 44: leaving MyRadio for another stream while obit mode is on shows the obit-mode message once. */
class ObitModeMessageModelTest {

    private val heart = BrandData(1, null, "Heart", 1, "heart", null, null, "", 1, null, null)
    private val statuses = BehaviorSubject.createDefault(StreamStatus.EMPTY)
    private val obitMode = BehaviorSubject.createDefault(false)

    @Test
    fun messageIsDueOnceWhenPlaybackLeavesMyRadioWithObitModeOn() {
        // The app's obit mode never turns on (no source of it is named), so the model's rule is
        // checked with the two streams that it combines.
        val model = ObitModeMessageModel({ obitMode }, object : IStreamObservable { override fun onStreamStatusChanged() = statuses })
        val shown = model.obitModeMessageObservable.test()

        play(MyRadioStreamIdentifier(heart, 7))
        obitMode.onNext(true)                   // on while still on MyRadio: nothing yet
        play(LiveStreamIdentifier(heart))       // leaves MyRadio: shown
        play(StreamIdentifier.NONE)             // a second change is not announced again
        obitMode.onNext(false)
        obitMode.onNext(true)                   // turned on again away from MyRadio: nothing

        assertEquals(listOf(true), shown.values())
    }

    private fun play(identifier: StreamIdentifier<*>) = statuses.onNext(StreamStatus(identifier, StreamStatus.State.PLAYING))
}

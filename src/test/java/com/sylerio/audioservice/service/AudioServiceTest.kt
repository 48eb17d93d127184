/*
 * Starts the app and connects a MediaBrowserCompat to AudioService the way a car client would. It
 * subscribes to the root and to the live radio feature, and collects each parent's children in a
 * map. The assertions check the root id, the two feature ids under the root, and the three
 * playable stations under live radio.
 */
package com.sylerio.audioservice.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.global.car.api.common.GetMediaMetadataUseCase
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.stations.StationsModel
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.service.utils.GlobalMediaIntentReceiver
import com.sylerio.guacamole.CastOptionsProvider
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionController
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The media service from the app's start: Android Auto browses the car features (job 117).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class AudioServiceTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = started.close()

    @Test
    fun androidAutoBrowsesTheCarFeaturesThroughTheService() {
        val items = mutableMapOf<String, List<MediaBrowserCompat.MediaItem>>()
        // The ComponentName points the browser at AudioService, and the null bundle sends no root
        // hints.
        val browser = MediaBrowserCompat(started.app, ComponentName(started.app, AudioService::class.java), object : MediaBrowserCompat.ConnectionCallback() {}, null)
        browser.connect()
        // The root is only known after the connection completes, and subscribe needs a connected
        // browser.
        idleUntil { browser.isConnected }
        val subscription = object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
                // Children are keyed by parent id, so a second load for the same parent replaces
                // the earlier list. The map's size therefore counts distinct parents.
                items[parentId] = children
            }
        }
        browser.subscribe(browser.root, subscription)
        browser.subscribe("features/live-radio", subscription)
        // Two entries mean both the root and the live radio children have loaded.
        idleUntil { items.size == 2 }

        assertEquals(GetMediaMetadataUseCase.THE_ROOT_ID, browser.root)
        // The root's children must be exactly these two ids, in this order.
        assertEquals(listOf("features/home-hub", "features/live-radio"), items[browser.root]!!.map { it.mediaId })
        val stations = items["features/live-radio"]!!
        assertEquals(listOf("heart", "heart-london", "classic"), stations.map { it.mediaId })
        // Every station under live radio must be playable, so a car can start it straight from the
        // list.
        assertEquals(true, stations.all { it.isPlayable })
        // The browser disconnects before tearDown closes the app.
        browser.disconnect()
    }
}

/*
 * Turns a lazily created socket stream into per-station observables of now-playing and live-video
 * data. Each station's stream waits for a connection-opened event, pairs it with the latest socket
 * and sends a subscribe action. It then keeps only metadata carrying that station's ID. Streams
 * are cached per station and shared through replay and refCount, while a per-station counter
 * records how many times each was requested. On disposal the counter is decremented once a socket
 * is available, and at zero an unsubscribe is sent and both map entries are removed.
 */
package com.global.brandhub.api

import com.global.brandhub.lifecycle.SocketLifecycle
import com.global.brandhub.state.LiveVideoData
import com.global.brandhub.state.LiveVideoLink
import com.global.brandhub.state.LiveVideoStatus
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.nowplaying.ActionDTO
import com.global.guacamole.data.nowplaying.ActionMessageDTO
import com.global.guacamole.data.nowplaying.BrandHubItemMetadataDTO
import com.global.guacamole.data.nowplaying.LiveVideoStatusEnum
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import com.global.guacamole.types.Logger
import com.tinder.scarlet.WebSocket

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

internal class ScarletBrandHubSocketController(socketFactory: SocketFactory,
                                          socketLifecycle: SocketLifecycle): BrandHubSocketController {

    private val socketObservable: Observable<BrandHubSocket>by lazy {
        createSocketObservable(socketFactory, socketLifecycle)
    }
    /**
     * autoConnect(0) subscribes as soon as this value is first read, and replay(1) hands the last
     * opening to late subscribers. switchMap drops events from a previous socket once a new one is
     * emitted.
     */
    private val connectionEstablishedObservable: Observable<WebSocket.Event>by lazy {
        socketObservable
            .switchMap {
                it.observeWebSocketEvent()
                    .filter { data -> data is WebSocket.Event.OnConnectionOpened<*> }
                    .doOnNext { event -> LOG.d("WebSocket connected: $event") }
                    .toObservable()
            }
            .replay(1)
            .autoConnect(0)
    }
    private var unsubscribeDisposable: Disposable? = null

    /**
     * This map and the counter below are only touched under the class monitor, through the
     * synchronized observe methods and the synchronized block in the disposal callback.
     */
    private val stationObservableMap = mutableMapOf<Int, Observable<BrandHubItemMetadataDTO>>()
    private val stationCounter = mutableMapOf<Int, Int>()

    @Synchronized
    override fun observeNowPlaying(stationId: Int): Observable<NowPlayingMetadata> =
        getMetadata(stationId)
            .map(::mapNowPlayingMetadata)

    @Synchronized
    override fun observeLiveVideo(stationId: Int): Observable<LiveVideoStatus?> =
        getMetadata(stationId)
            .map(::mapLiveVideoData)

    private fun getMetadata(stationId: Int): Observable<BrandHubItemMetadataDTO> {
        // Every call is counted, including ones that return the cached stream. For example, two
        // calls for station 5 give a count of 2: the first disposal leaves 1 and the second
        // reaches 0 and unsubscribes.
        stationCounter[stationId] = (stationCounter[stationId] ?: 0).inc()
        // withLatestFrom pairs each opening with the most recently emitted socket, so metadata is
        // always read from the socket that is currently live.
        return stationObservableMap[stationId] ?: connectionEstablishedObservable
            .withLatestFrom(
                socketObservable,
                BiFunction { _: WebSocket.Event, nowPlayingSocket: BrandHubSocket -> nowPlayingSocket }
            )
            .switchMap { socket -> socket
                .observeMetadata()
                .doOnSubscribe {
                    LOG.d("Action:Subscribe $stationId on socket ${socket.hashCode()} (thread ${Thread.currentThread().id} ${Thread.currentThread().name})")
                    // Sent whenever a socket's metadata is subscribed, so the station subscription
                    // is sent again after each reconnect.
                    // Scarlet reports the opening before it counts the socket as connected, and drops
                    // what is sent until then: the subscription is sent again until it is taken.
                    repeat(SEND_TRIES) { if (socket.sendActionMessage(subscribeAction(stationId))) return@doOnSubscribe else Thread.sleep(SEND_RETRY_MILLIS) }
                }
                .filter { data -> data.stationId == stationId }
            }
            .replay(1)
            .refCount()
            .doOnDispose {
                // Each disposal keeps its own pending unsubscribe lookup until a socket arrives.
                var lookup: Disposable? = null
                // Unsubscribe from the station once its subscriber count drops to zero
                lookup = socketObservable
                    .firstElement()
                    .doAfterTerminate {
                        // Releases the one-shot socket lookup once it has delivered its socket or
                        // terminated.
                        lookup?.dispose()
                    }
                    .subscribe { socket ->
                        synchronized(this@ScarletBrandHubSocketController) {
                            // A missing counter is read as 0, which takes the unsubscribe path.
                            val count = stationCounter[stationId]?.dec() ?: 0
                            if (count <= 0) {
                                LOG.d("Action:Unsubscribe $stationId")
                                socket.sendActionMessage(unsubscribeAction(stationId))
                                stationCounter.remove(stationId)
                                stationObservableMap.remove(stationId)
                            } else{
                                stationCounter[stationId] = count
                            }
                        }
                    }
                // The field holds only the most recent lookup, while earlier ones still dispose
                // themselves.
                unsubscribeDisposable = lookup
            }.also { stationObservableMap[stationId] = it }
    }

    private fun createSocketObservable(socketFactory: SocketFactory, socketLifecycle: SocketLifecycle): Observable<BrandHubSocket> =
        socketFactory.getBrandHubSocket(socketLifecycle)

    internal fun mapNowPlayingMetadata(data: BrandHubItemMetadataDTO) = NowPlayingMetadata(
        data.stationId,
        data.currentShow,
        data.nowPlaying,
        data.previouslyPlayed,
        data.upNext
    )

    /**
     * goLive being null yields INACTIVE, as does a status other than ACTIVE or a null link. Only
     * an ACTIVE status with a link produces ACTIVE, and a missing title is replaced with a blank
     * one.
     */
    internal fun mapLiveVideoData(data: BrandHubItemMetadataDTO): LiveVideoStatus =
        data.goLive?.let {
            if (it.status == LiveVideoStatusEnum.ACTIVE)
            LiveVideoStatus.ACTIVE(
                LiveVideoData(
                    stationId = data.stationId,
                    title = it.title ?: "",
                    videoLink = mapLiveVideoLink(it.link ?: return@let null)
                )
            ) else null
        } ?: LiveVideoStatus.INACTIVE

    /**
     * The link type is the name of the link's type value, or null when that is absent.
     */
    private fun mapLiveVideoLink(data: Link) =
        LiveVideoLink(
            type = data.type?.name,
            videoUrl = data.href
        )

    companion object {
        private val LOG = Logger.FACTORY.create(ScarletBrandHubSocketController::class)
        // With 20 ms between tries, a subscribe can block the subscribing thread for about one
        // second before giving up.
        private const val SEND_TRIES = 50
        private const val SEND_RETRY_MILLIS = 20L

        private fun subscribeAction(stationId: Int) =
            ActionMessageDTO(
                actions = listOf(ActionDTO("subscribe", stationId))
            )

        private fun unsubscribeAction(stationId: Int) =
            ActionMessageDTO(
                actions = listOf(ActionDTO("unsubscribe", stationId))
            )
    }
}

package com.global.brandhub.api

import com.global.guacamole.data.nowplaying.ActionMessageDTO
import com.global.guacamole.data.nowplaying.BrandHubItemMetadataDTO
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send

import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Scarlet socket: connection events and station metadata stream in; action messages go out through
 * sendActionMessage.
 */
interface BrandHubSocket {

    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

    @Receive
    fun observeMetadata(): Observable<BrandHubItemMetadataDTO>

    /** False when the socket doesn't count as connected yet, and the message is dropped. */
    @Send
    fun sendActionMessage(actionMessage: ActionMessageDTO): Boolean
}

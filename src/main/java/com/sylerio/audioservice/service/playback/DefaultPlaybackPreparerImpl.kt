package com.sylerio.audioservice.service.playback

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import com.global.guacamole.UrlLengthValidator
import com.google.android.exoplayer2.Player
import com.sylerio.audioservice.client.legacy.AudioPlayerData

/**
 * Keeps the play data of each URI request (packed in its extras by PlayBundle); a prepare without
 * a URI replays the last request. Media ids, searches and commands are not handled here.
 */
abstract class DefaultPlaybackPreparerImpl(
    private val urlLengthValidator: UrlLengthValidator,
) : DefaultPlaybackPreparer {

    private var lastPrepared: AudioPlayerData? = null

    override fun lastPrepared(): AudioPlayerData? = lastPrepared

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // The length is only logged: a long URL is still tried.
        urlLengthValidator.validate(uri.toString())
        lastPrepared = extras?.let { PlayBundle.unpack(it) as? AudioPlayerData }
    }

    override fun onPrepare(playWhenReady: Boolean) {
        lastPrepared?.let { onPrepareFromUri(it.track.uri, playWhenReady, PlayBundle.pack(it)) }
    }

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

    override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean = false
}

package com.global.core.player.models

import android.net.Uri

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remembers which URL each player track URI currently stands for, so a track whose address
 * changes (signed or expiring links) keeps one URI. One instance is shared by every player model.
 */
@Singleton
class VariableUrlsProvider @Inject constructor() {

    private val urls = ConcurrentHashMap<Uri, String>()

    /**
     * Points uri at url, replacing any URL stored for it before.
     */
    fun set(uri: Uri, url: String) {
        urls[uri] = url
    }

    /**
     * The URL that uri stands for now, or uri itself when none was set for it.
     */
    operator fun get(uri: Uri): Uri = urls[uri]?.let(Uri::parse) ?: uri
}

package com.sylerio.audioservice.service.playback.exo.datasource

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec

/**
 * Remembers where each URI redirected to, so a later open of it (a retry, a seek) goes straight to
 * the final location.
 */
class RedirectCachingDataSource(
    private val upstream: DataSource,
) : DataSource by upstream {

    override fun open(dataSpec: DataSpec): Long {
        val redirected = redirects[dataSpec.uri]
        val length = upstream.open(if (redirected != null) dataSpec.withUri(redirected) else dataSpec)
        upstream.uri?.takeIf { it != dataSpec.uri && redirected == null }?.let { redirects[dataSpec.uri] = it }
        return length
    }

    companion object {
        private val redirects: MutableMap<Uri, Uri> = java.util.concurrent.ConcurrentHashMap()
    }
}

package com.sylerio.audioservice.service.playback.exo.datasource

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.sylerio.audioservice.metadata.HlsMetadataExtractor

/**
 * The sources of streamed tracks (live radio, playlists): network, files or assets, following
 * redirects across protocols. Each hands what it reads to a metadata extractor of its own.
 */
class BufferedDataSourceFactory(
    context: Context,
) : DataSource.Factory {

    private val upstream = DefaultDataSource.Factory(
        context,
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true),
    )

    override fun createDataSource(): DataSource =
        MetadataProxyDataSource(upstream.createDataSource(), HlsMetadataExtractor())
}

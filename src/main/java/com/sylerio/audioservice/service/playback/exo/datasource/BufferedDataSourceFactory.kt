package com.sylerio.audioservice.service.playback.exo.datasource

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * The sources of streamed tracks (live radio, playlists): network, files or assets, following
 * redirects across protocols.
 */
class BufferedDataSourceFactory(
    context: Context,
) : DataSource.Factory by DefaultDataSource.Factory(
    context,
    DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true),
)

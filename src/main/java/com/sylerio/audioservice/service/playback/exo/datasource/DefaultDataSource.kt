package com.sylerio.audioservice.service.playback.exo.datasource

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Reads local files, content and assets itself, and anything on the network through
 * baseDataSource.
 */
class DefaultDataSource(
    context: Context,
    baseDataSource: DataSource,
) : DataSource by com.google.android.exoplayer2.upstream.DefaultDataSource(context, baseDataSource)

package com.sylerio.audioservice.service.playback.exo.datasource

import com.global.guacamole.utils.okhttp.UserAgentProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * The HTTP source of on-demand audio, sent with the app's user agent; redirects between hosts
 * (http to https too) are followed.
 */
class DefaultOkHttpDataSource(
    userAgentProvider: UserAgentProvider,
) : DataSource by DefaultHttpDataSource.Factory()
    .setUserAgent(userAgentProvider.userAgent)
    .setAllowCrossProtocolRedirects(true)
    .createDataSource()

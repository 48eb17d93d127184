package com.global.brandhub.trackpair

import com.global.guacamole.data.nowplaying.Track

/**
 * The two tracks a TrackPairView shows.
 */
typealias TrackPair = Pair<Track, Track>

package com.global.core.schedule.utils

import javax.inject.Inject

/**
 * Injected into the live track models; those in the tree (LiveTrackInfoModel, LiveTracklistModel)
 * call none of its members, so it declares none.
 */
class EpisodeTrackInfoFactory @Inject constructor()

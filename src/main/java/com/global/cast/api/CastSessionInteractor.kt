package com.global.cast.api

/**
 * The Cast session as the players see it.
 */
interface CastSessionInteractor {
    /** Whether audio is going to a Cast device now. */
    fun isCastWorking(): Boolean
}

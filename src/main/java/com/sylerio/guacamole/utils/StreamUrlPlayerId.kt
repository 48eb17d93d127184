package com.sylerio.guacamole.utils

import com.global.core.IStreamUrlPlayerId

/**
 * The id of this player that stream URLs carry; the Dagger graph builds it over the app's
 * resources.
 */
class StreamUrlPlayerId(private val resourceProvider: ResourceProvider) : IStreamUrlPlayerId

/*
 * Backs the Alexa link repository with the BFF's linking API.
 */
package com.global.settings.platform

import com.global.settings.domain.LinkingRepository

class LinkingRepositoryImpl(@Suppress("unused") private val linkingApi: LinkingApi) : LinkingRepository

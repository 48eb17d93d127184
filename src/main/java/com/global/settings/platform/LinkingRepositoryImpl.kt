package com.global.settings.platform

import com.global.settings.domain.LinkingRepository
import io.reactivex.rxjava3.core.Completable

class LinkingRepositoryImpl(private val linkingApi: LinkingApi) : LinkingRepository {
    override fun unlinkAlexa(): Completable = linkingApi.unlinkAlexa()
}

package com.sylerio.guacamole.repository

import io.reactivex.Single

/**
 * Resolves the final address of a URL that may redirect.
 */
interface IRedirectRepository {
    fun getRedirectUrl(url: String): Single<String>
}

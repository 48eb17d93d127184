package com.sylerio.guacamole.repository

import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

class RedirectRepository : IRedirectRepository {
    private val client = OkHttpClient()

    // A HEAD request follows the redirects; the address of the last response is the result.
    override fun getRedirectUrl(url: String): Single<String> = Single.fromCallable {
        client.newCall(Request.Builder().url(url).head().build()).execute()
            .use { it.request.url.toString() }
    }
}

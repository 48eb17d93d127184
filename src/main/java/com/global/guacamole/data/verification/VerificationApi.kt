package com.global.guacamole.data.verification

import com.global.guacamole.data.services.ValidUkIpDTO
import retrofit2.http.GET
import retrofit2.http.Url
import rx.Observable

/**
 * Checks whether the listener's IP is in the UK, at the url the station's ip-check feature gives.
 */
interface VerificationApi {

    @GET
    fun validUkIp(@Url url: String): Observable<ValidUkIpDTO>
}

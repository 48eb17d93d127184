package com.global.guacamole.data.myradio

import com.global.guacamole.data.myradio.request.MyRadioAssociateGigyaDTO
import com.global.guacamole.data.myradio.request.MyRadioEventDTO
import com.global.guacamole.data.myradio.request.MyRadioStationRequestDTO
import com.global.guacamole.data.myradio.response.MyRadioStationsDTO
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The MyRadio API of one station. The stations answer comes whole, so the caller can check it
 * before reading the body.
 */
interface MyRadioApi {

    @POST("stations/{station_name}")
    fun stations(
        @Path("station_name") stationName: String,
        @Body request: MyRadioStationRequestDTO
    ): Observable<Response<MyRadioStationsDTO>>

    /** Calls an advert's tracking url. */
    @GET
    fun pokeUrl(@Url url: String): Observable<ResponseBody>

    @POST("gigya")
    fun associateGigyaWithMyRadio(@Body request: MyRadioAssociateGigyaDTO): Observable<Void>

    /** Tells the station what the listener did with a track. */
    @POST("events")
    fun event(@Body request: MyRadioEventDTO): Observable<ResponseBody>
}

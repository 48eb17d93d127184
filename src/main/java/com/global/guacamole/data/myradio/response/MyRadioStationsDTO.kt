/*
 * Holds the stations in a MyRadio stations answer; a missing stations key leaves an empty list.
 */
package com.global.guacamole.data.myradio.response

import com.global.guacamole.data.myradio.types.MyRadioStationDTO
import com.google.gson.annotations.SerializedName

data class MyRadioStationsDTO(
    @SerializedName("stations")
    val stations: List<MyRadioStationDTO> = listOf()
)

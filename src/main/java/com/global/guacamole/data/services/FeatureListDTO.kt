package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * The features of one station or localization. Each section has a default, so a missing key
 * leaves an empty section rather than null.
 */
data class FeatureListDTO(
    @SerializedName("gigya")
    val gigya: GigyaFeatureDTO? = null,
    @SerializedName("radio")
    val radio: RadioFeatureDTO = RadioFeatureDTO(),
    @SerializedName("legal")
    val legal: LegalLinksFeatureDTO = LegalLinksFeatureDTO(),
    @SerializedName("my_radio")
    val myRadio: MyRadioFeatureDTO = MyRadioFeatureDTO(),
    @SerializedName("schedule")
    val schedule: ScheduleFeatureDTO = ScheduleFeatureDTO(),
    @SerializedName("ip_check")
    val ipCheck: IpCheckFeatureDTO = IpCheckFeatureDTO()
) {
    /** Where the live radio's track details are fetched from. */
    data class RadioFeatureDTO(
        @SerializedName("track_api_url")
        val trackApiUrl: String = ""
    )

    /** Where to check that the listener is in the UK; an empty url skips the check. */
    data class IpCheckFeatureDTO(
        @SerializedName("url")
        val url: String = ""
    )
}

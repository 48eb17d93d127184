package com.global.guacamole.data.bff.catchup

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The brands that have catch-up, each with the logo to show for it.
 */
data class CatchUpScheduleDTO(
    @SerializedName("brands")
    val brands: List<CatchUpBrandDTO> = listOf()
)

data class CatchUpBrandDTO(
    @SerializedName("brand_id")
    val brandId: Int = 0,
    @SerializedName("logo_url")
    val logoUrl: String = ""
)

/**
 * One brand's catch-up: its days, each with the episodes aired that day.
 */
data class CatchUpBrandScheduleDTO(
    @SerializedName("schedule_dates")
    val scheduleDates: List<ScheduleDateDTO> = listOf()
)

data class ScheduleDateDTO(
    // The day as "yyyy-MM-dd".
    @SerializedName("date")
    val day: String = "",
    @SerializedName("episodes")
    val episodes: List<CatchUpEpisodeDTO> = listOf()
) {
    val date: Date
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(day) ?: Date(0)
}

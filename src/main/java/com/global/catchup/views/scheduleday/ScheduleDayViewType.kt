package com.global.catchup.views.scheduleday

/** The adapter's row types: shows already broadcast, the one on air, and those still to come. */
enum class ScheduleDayViewType {
    PAST,
    PRESENT,
    FUTURE;

    fun toInt() = ordinal
}

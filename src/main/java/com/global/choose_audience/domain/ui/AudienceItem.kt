package com.global.choose_audience.domain.ui

/**
 * One audience the listener can pick; stored (as JSON) with whether it is picked.
 */
data class AudienceItem(
    val id: String,
    val audienceName: String,
    val isEnabled: Boolean,
)

package com.global.choose_audience.domain.ui

/**
 * What the manage-audience screen draws.
 */
data class ManageAudienceParams(
    val isManageAudienceEnabled: Boolean,
    val audiences: List<AudienceItem>,
    val activeAudienceLimit: Int,
)

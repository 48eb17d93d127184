package com.global.choose_audience.domain

import com.global.choose_audience.domain.ui.AudienceItem

/**
 * The stored audiences by id.
 */
data class AudienceData(val items: Map<String, AudienceItem>)

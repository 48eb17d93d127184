package com.global.user.utils

import com.global.core.SignInGateOrigin

/**
 * The visit kind sent as the visit property of the account events.
 */
enum class VisitType(val value: String) {
    ONBOARDING("onboarding"),
    FIRST_VISIT("first_visit"),
    RETURN_VISIT("return_visit"),
    UNKNOWN("unknown")
}

/**
 * Onboarding wins over the count; 0 stored visits is the first visit, as SignInGateManager counts
 * them; no count is unknown.
 */
fun visitTypeMapping(visit: Int?, origin: String?): VisitType = when {
    origin == SignInGateOrigin.ONBOARDING.screen -> VisitType.ONBOARDING
    visit == null -> VisitType.UNKNOWN
    visit == 0 -> VisitType.FIRST_VISIT
    else -> VisitType.RETURN_VISIT
}

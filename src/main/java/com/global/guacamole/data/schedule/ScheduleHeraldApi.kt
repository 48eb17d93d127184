package com.global.guacamole.data.schedule

/**
 * The herald (schedule) API as catch-up sees it; ApiScheduleHeraldImpl serves it. No caller in the
 * project names a call of it yet, so it declares none.
 */
interface ScheduleHeraldApi

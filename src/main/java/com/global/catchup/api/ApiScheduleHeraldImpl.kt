package com.global.catchup.api

import com.global.guacamole.data.schedule.ScheduleHeraldApi

/**
 * The herald schedule API of catch-up. No caller names a call of it yet, so it has none.
 */
class ApiScheduleHeraldImpl : ScheduleHeraldApi

package com.global.guacamole.data.schedule

/**
 * The schedule API that ScheduleApiAdapter reads a station's schedule through. No caller in the
 * project names a call of it yet, so it declares none.
 */
interface ScheduleApi

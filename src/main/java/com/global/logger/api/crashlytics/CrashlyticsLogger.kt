package com.global.logger.api.crashlytics

import com.global.logger.impl.crashlytics.CrashlyticsLoggerImpl

/**
 * The app's one Crashlytics logger.
 */
object CrashlyticsLogger : ICrashlyticsLogger by CrashlyticsLoggerImpl

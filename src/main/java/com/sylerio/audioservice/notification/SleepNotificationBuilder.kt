package com.sylerio.audioservice.notification

/**
 * Builds the notification that the sleep timer shows; the host app gives the implementation.
 */
interface SleepNotificationBuilder

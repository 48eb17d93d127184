package com.sylerio.guacamole.notification

/**
 * What the foreground graph hands to screens that handle notifications.
 */
interface NotificationHelpable

package com.global.notification.push

/**
 * The notifications module's access to the backend.
 */
interface ApiFactory

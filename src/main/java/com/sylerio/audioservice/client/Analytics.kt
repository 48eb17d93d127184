package com.sylerio.audioservice.client

/**
 * The host app's analytics, as the audio service is given it (createModule).
 */
interface Analytics

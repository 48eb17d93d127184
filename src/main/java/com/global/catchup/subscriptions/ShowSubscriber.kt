package com.global.catchup.subscriptions

/**
 * Subscribes the device to the push topics of the catch-up shows the listener follows.
 */
interface ShowSubscriber

package com.global.guacamole.mvi

/**
 * Root of a screen's state. MviCore compares consecutive states with equals and renders only a
 * changed one, so states are best immutable data classes.
 */
interface MviState

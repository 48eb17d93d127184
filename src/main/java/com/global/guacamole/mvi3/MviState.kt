package com.global.guacamole.mvi3

/**
 * Root of a screen's state. MviCore compares consecutive states with equals and renders only a
 * changed one, so states are best immutable data classes.
 */
interface MviState

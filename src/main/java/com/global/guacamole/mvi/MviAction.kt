package com.global.guacamole.mvi

/**
 * Root of the work a screen does. Processors select the actions of their type and emit reducers of
 * the state.
 */
interface MviAction

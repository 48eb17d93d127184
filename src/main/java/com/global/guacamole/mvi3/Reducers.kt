package com.global.guacamole.mvi3

/**
 * A reducer: a function from the previous state to the next one. Processors emit them and MviCore
 * applies them in order.
 */
typealias FUNC_STATE_TO_STATE_HOF<STATE> = (STATE) -> STATE

/**
 * Leaves the state as it is; for processors that only cause a side effect.
 */
fun <STATE> identityReducer(): FUNC_STATE_TO_STATE_HOF<STATE> = { state -> state }

/**
 * Leaves the state of a Compose screen's view model as it is; for processors that only cause a
 * side effect.
 */
fun <STATE> identityComposeReducer(): FUNC_STATE_TO_STATE_HOF<STATE> = { state -> state }

/**
 * Turns the state into [Lce.Error] with [throwable].
 */
fun <T> errorReducer(throwable: Throwable): FUNC_STATE_TO_STATE_HOF<Lce<T>> = { Lce.Error(throwable) }

package com.global.guacamole.mvi

import io.reactivex.ObservableTransformer

/**
 * A reducer: a function from the previous state to the next one. Processors emit them and MviCore
 * applies them in order.
 */
typealias FUNC_STATE_TO_STATE_HOF<STATE> = (STATE) -> STATE

/**
 * Leaves an [Lce] state as it is; for processors that only cause a side effect.
 */
fun <T> identityReducer(): FUNC_STATE_TO_STATE_HOF<Lce<T>> = { state -> state }

/**
 * Passes each reducer through unchanged, except that [afterReduction] runs with the new state each
 * time the reducer is applied (not when it is emitted).
 */
fun <STATE> afterReductionTransformer(
    afterReduction: (STATE) -> Unit
): ObservableTransformer<FUNC_STATE_TO_STATE_HOF<STATE>, FUNC_STATE_TO_STATE_HOF<STATE>> =
    ObservableTransformer { reducers ->
        reducers.map { reducer ->
            { state: STATE -> reducer(state).also(afterReduction) }
        }
    }

/*
 * Wraps processorFunc's result for one FieldChanged action in a single-item Observable that
 * completes right after emitting.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FieldChangedSequentialProcessorFunction(
    private val processorFunc: (MviAction) -> Any,
) : Function<MviAction, ObservableSource<out Any>> {
    /**
     * processorFunc runs here, once for every field change that reaches the switchMap.
     */
    override fun apply(it: MviAction): ObservableSource<out Any> = Observable.just(
        processorFunc(it),
    )
}

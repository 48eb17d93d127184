/*
 * Turns a stateless processorFunc into an RxJava mapper by wrapping its result in a one-item
 * source.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class SequentialActionFunction(
    private val processorFunc: (MviAction) -> Any
) : Function<MviAction, ObservableSource<*>> {

    override fun apply(action: MviAction): ObservableSource<*> {
        // processorFunc runs right away inside apply, not on subscription; the source then emits
        // its result once and completes.
        return Observable.just(processorFunc(action))
    }
}

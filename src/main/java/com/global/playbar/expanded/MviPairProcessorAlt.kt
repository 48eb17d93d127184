package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState
import io.reactivex.ObservableSource

// Unpacks an (action, state) pair and passes both to the processor function.
class MviPairProcessorAlt(
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<*>
) : (Pair<MviAction, MviState>) -> ObservableSource<*> {
    /**
     * The state used is the one captured when the action arrived. It is not read again here.
     */
    override fun invoke(it: Pair<MviAction, MviState>) = with(it) { processorFunc(first, second) }
}

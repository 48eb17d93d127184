/*
 * Builds a ProgressTimer from an IntervalProvider and a SchedulerProvider taken from the scope.
 * Because the parameters holder is ignored, a caller cannot pass its own interval source; the
 * scope must supply it.
 */
package com.sylerio.guacamole

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.playback.progress.IntervalProvider
import com.global.guacamole.playback.progress.ProgressTimer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgressTimerFactory : Function2<Scope, ParametersHolder, ProgressTimer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgressTimer {
        return ProgressTimer(
            scope.get<IntervalProvider>(),
            scope.get<SchedulerProvider>())
    }
}

/*
 * Assembles a PlaybackStreamManagerImpl from six scope-resolved dependencies: schedulers, brand
 * preferences, playback analytics, localization, a BehaviorSubject and the car connection state.
 */
package com.sylerio.guacamole

import com.global.car.api.common.CarConnectionState
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.sylerio.guacamole.playback.PlaybackStreamManagerImpl
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaybackStreamManagerFactory : Function2<Scope, ParametersHolder, PlaybackStreamManagerImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaybackStreamManagerImpl {
        // Because generics are erased at runtime, the raw-class lookup below accepts any
        // BehaviorSubject definition in the scope, whatever its element type. A subject holding
        // the wrong type would only fail later, when its values are used.
        return PlaybackStreamManagerImpl(
            scope.get<SchedulerProvider>(),
            scope.get<IBrandPreferences>(),
            scope.get<PlaybackAnalytics>(),
            scope.get<ILocalizationModel>(),
            // looked up by its raw class; the element type comes from the constructor
            scope.get(BehaviorSubject::class),
            scope.get<CarConnectionState>()
        )
    }
}

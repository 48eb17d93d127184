/*
 * Supplies a BehaviorSubject seeded with a blank TapExtraInfo, so every subscriber receives a
 * value at once.
 */
package com.sylerio.guacamole

import com.global.guacamole.blocks.TapExtraInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TapExtraInfoSubjectDefinition : Function2<Scope, ParametersHolder, BehaviorSubject<TapExtraInfo>> {
  public override operator fun invoke(scope: Scope, parameters: ParametersHolder): BehaviorSubject<TapExtraInfo> {
    val tapExtraInfo = TapExtraInfo()

    // Marks the seed as unset, so subscribers can tell it apart from real tap information.
    tapExtraInfo.isSet = false

    val defaultSubject = BehaviorSubject.createDefault(tapExtraInfo)

    return defaultSubject
  }
}

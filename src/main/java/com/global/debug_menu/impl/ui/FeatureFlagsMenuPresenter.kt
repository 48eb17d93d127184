/*
 * Connects the feature flags debug menu to the shared MVI presenter base, which hands view intents
 * to a core built by FeatureFlagsMenuMviCoreFactory from the two use cases, the error handler and
 * the schedulers, and sends Lce-wrapped menu state back to the view.
 */
package com.global.debug_menu.impl.ui

import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.debug_menu.impl.domain.ApplyFeatureFlagsChangesUseCase
import com.global.debug_menu.impl.domain.GetFeatureFlagsUseCase
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviView

class FeatureFlagsMenuPresenter(
    getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
    applyFeatureFlagsChangesUseCase: ApplyFeatureFlagsChangesUseCase,
    errorHandler: MviErrorHandler,
    schedulers: SchedulerProvider
) : BaseMviPresenter<MviView<FeatureFlagsMenuIntent, Lce<FeatureFlagsMenuState>>, Lce<FeatureFlagsMenuState>,
    FeatureFlagsMenuIntent, FeatureFlagsMenuAction>(
    initialState = Lce.Loading,
    initialIntent = FeatureFlagsMenuIntent.LoadPageIntent,
    mviCore = FeatureFlagsMenuMviCoreFactory(
        getFeatureFlagsUseCase = getFeatureFlagsUseCase,
        applyFeatureFlagsChangesUseCase = applyFeatureFlagsChangesUseCase,
        errorHandler = errorHandler,
        schedulers = schedulers,
    ).create()
)

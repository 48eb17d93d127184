/*
 * Intents the catch-up stations view emits, and the actions the presenter resolves them into. The
 * refresh flag on a load decides between the spinner and the full loading view.
 */
package com.global.catchup.views.brands

import com.global.catchup.api.CatchUpBrand
import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviIntent

sealed class CatchUpBrandsIntent : MviIntent {
    object InitialIntent : CatchUpBrandsIntent()
    object RefreshIntent : CatchUpBrandsIntent()
    object RetryIntent : CatchUpBrandsIntent()
    data class BrandClicked(val brand: CatchUpBrand) : CatchUpBrandsIntent()
}

sealed class CatchUpBrandsAction : MviAction {
    data class LoadBrandsAction(val fromRefresh: Boolean) : CatchUpBrandsAction()
    data class OpenScheduleAction(val brand: CatchUpBrand) : CatchUpBrandsAction()
}

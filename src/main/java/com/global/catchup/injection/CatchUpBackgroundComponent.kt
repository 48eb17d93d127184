package com.global.catchup.injection

import com.global.core.player.IStreamPlayerModel

import dagger.Subcomponent

@Subcomponent(modules = [CatchUpBackgroundModule::class])
interface CatchUpBackgroundComponent {
    /**
     * Returns the CatchUpPlayerModel bound in CatchUpBackgroundModule, one per component.
     */
    val streamModel: IStreamPlayerModel
}

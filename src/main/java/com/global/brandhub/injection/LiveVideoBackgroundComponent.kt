package com.global.brandhub.injection

import com.global.core.player.IStreamPlayerModel
import com.global.guacamole.injection.scopes.LiveVideoBackgroundScope

import dagger.Subcomponent

@LiveVideoBackgroundScope
@Subcomponent(modules = [LiveVideoBackgroundModule::class])
interface LiveVideoBackgroundComponent {
    /**
     * Returns the live video player model, one per component.
     */
    val streamModel: IStreamPlayerModel
}

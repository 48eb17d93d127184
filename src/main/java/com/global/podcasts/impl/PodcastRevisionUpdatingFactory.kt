/*
 * Koin factory that creates PodcastRevisionUpdating from three dependencies resolved in the scope.
 */
package com.global.podcasts.impl

import com.global.podcasts.impl.sync.PodcastRevisionUpdating
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PodcastRevisionUpdatingFactory : (Scope, ParametersHolder) -> PodcastRevisionUpdating {
    /**
     * The return type is inferred from the constructor call. Params are not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = PodcastRevisionUpdating(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
